// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.browser;

public interface BrowserSettings {

    void defaultEncoding(String encoding);

    void webRtcIpHandlingPolicy(WebRtcIpHandlingPolicy policy);

    void enableJavaScript();

    void allowLoadingImagesAutomatically();

    void enableImages();

    void enablePlugins();

    void enableLocalStorage();

    void enableApplicationCache();

    void allowRunningInsecureContent();
}
