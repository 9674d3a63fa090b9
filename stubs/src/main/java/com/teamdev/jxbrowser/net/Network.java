// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net;

public interface Network {

    void acceptLanguage(String acceptLanguage);

    <T> void set(Class<T> callbackType, T callback);
}
