// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net;

public final class HttpHeader {

    private HttpHeader() {
    }

    public static HttpHeader of(String name, String value) {
        return new HttpHeader();
    }
}
