// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.browser;

public enum WebRtcIpHandlingPolicy {
    DEFAULT
}
