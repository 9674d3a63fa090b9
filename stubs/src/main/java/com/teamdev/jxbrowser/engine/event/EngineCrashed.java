// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.engine.event;

public final class EngineCrashed {
}
