/*
 * Holds one engine Browser, set once at construction and handed out unchanged.
 */
package jxbrowser.impl;

import com.teamdev.jxbrowser.browser.Browser;

public class JxBrowser {

    private final Browser browser;

    public JxBrowser(Browser browser) {
        this.browser = browser;
    }

    public Browser getBrowser() {
        return browser;
    }
}
