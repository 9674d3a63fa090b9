// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net.proxy;

public final class DirectProxyConfig implements ProxyConfig {

    private DirectProxyConfig() {
    }

    public static DirectProxyConfig newInstance() {
        return new DirectProxyConfig();
    }
}
