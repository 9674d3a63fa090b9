// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.profile;

import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.net.Network;
import com.teamdev.jxbrowser.net.proxy.Proxy;

public interface Profile {

    String name();

    Browser newBrowser();

    SpellChecker spellChecker();

    Network network();

    Proxy proxy();
}
