/*
 * Checked exception with no message or cause; only its type tells the failure.
 */
package jxbrowser.util;

public class JxBrowserNotInitializedException extends Exception {

    public JxBrowserNotInitializedException() {
    }
}
