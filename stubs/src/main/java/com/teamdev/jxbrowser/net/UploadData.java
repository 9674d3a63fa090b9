// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net;

public interface UploadData {

    byte[] bytes();
}
