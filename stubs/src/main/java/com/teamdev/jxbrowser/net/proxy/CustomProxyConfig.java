// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net.proxy;

public final class CustomProxyConfig implements ProxyConfig {

    private CustomProxyConfig() {
    }

    public static CustomProxyConfig newInstance(String proxyRules, String exceptions) {
        return new CustomProxyConfig();
    }
}
