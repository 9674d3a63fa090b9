// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.profile;

public interface SpellChecker {

    void disable();
}
