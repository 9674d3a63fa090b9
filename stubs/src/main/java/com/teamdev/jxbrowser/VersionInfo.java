// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser;

public final class VersionInfo {

    private VersionInfo() {
    }

    // No Chromium ships with the stand-in.
    public static String chromiumVersion() {
        return "0.0.0.0";
    }
}
