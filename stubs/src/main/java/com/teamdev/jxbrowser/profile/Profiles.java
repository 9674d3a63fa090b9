// Stand-in for JxBrowser, with no Chromium behind it.
package com.teamdev.jxbrowser.profile;

import java.util.List;

public interface Profiles {

    List<Profile> list();

    Profile newProfile(String name);
}
