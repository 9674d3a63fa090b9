// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net;

public final class Scheme {

    private Scheme() {
    }

    public static Scheme of(String name) {
        return new Scheme();
    }
}
