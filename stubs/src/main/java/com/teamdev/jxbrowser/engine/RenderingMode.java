// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.engine;

public enum RenderingMode {
    OFF_SCREEN
}
