/*
 * Gets the result of asyncCreate: the new browser, or the Throwable that stopped it.
 */
package jxbrowser.impl;

public interface JxBrowserCreationCallback {

    void browserCreated(JxBrowser browser);

    void browserCreationFailed(Throwable t);
}
