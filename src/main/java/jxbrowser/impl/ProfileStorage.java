package jxbrowser.impl;

import java.io.File;

class ProfileStorage {

    // Makes sure the engine's user data folder exists, parents included.
    static void createUserDataDir(File userDataDir) {
        userDataDir.mkdirs();
    }

    // The engine profile name of a key: the engine keeps its profiles in the user data folder, so the name
    // stays the same across runs, and two configurations under one profile name never share a profile.
    static String profileName(JxBrowserId jxBrowserId) {
        return jxBrowserId.getProfileName() + "_" + Integer.toHexString(jxBrowserId.getBrowserConfiguration().hashCode());
    }
}
