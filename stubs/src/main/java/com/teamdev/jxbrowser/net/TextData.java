// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.net;

public interface TextData extends UploadData {

    String data();
}
