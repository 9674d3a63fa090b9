// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.browser;

public interface Browser {

    BrowserSettings settings();

    void resize(int width, int height);
}
