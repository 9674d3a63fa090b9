// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.engine;

public enum Language {
    ENGLISH_US
}
