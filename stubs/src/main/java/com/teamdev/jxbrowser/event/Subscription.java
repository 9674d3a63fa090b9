// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.event;

public interface Subscription {
}
