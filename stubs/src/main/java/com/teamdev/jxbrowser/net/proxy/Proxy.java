// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net.proxy;

public interface Proxy {

    void config(ProxyConfig config);
}
