/*
 * Checks the value rules behind profile keys and proxy settings. Equal names and configurations
 * give equal ids and one profile name. A change in language, password or useAuth gives a different
 * id and profile name. ProxyConfig equality follows port and password, and the user data folder is
 * made along with its parents.
 */
package jxbrowser.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import jxbrowser.util.JxBrowserConfiguration;
import jxbrowser.util.ProxyConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JxBrowserIdTest {

    @Test
    void sameNameAndConfigurationShareOneProfileAndOtherConfigurationsDoNot() {
        JxBrowserId id = new JxBrowserId("main", new JxBrowserConfiguration("de-DE", true, "user", "secret"));
        JxBrowserId same = new JxBrowserId("main", new JxBrowserConfiguration("de-DE", true, "user", "secret"));
        assertEquals(id, same);
        assertEquals(id.hashCode(), same.hashCode());
        // Equal configurations hash alike, so profileName, which appends that hash in hex, gives
        // both ids one name.
        assertEquals(ProfileStorage.profileName(id), ProfileStorage.profileName(same));

        JxBrowserId otherLanguage = new JxBrowserId("main", new JxBrowserConfiguration("fr-FR", true, "user", "secret"));
        JxBrowserId otherAuth = new JxBrowserId("main", new JxBrowserConfiguration("de-DE", true, "user", "other"));
        JxBrowserId noAuth = new JxBrowserId("main", new JxBrowserConfiguration("de-DE", false, "user", "secret"));
        for (JxBrowserId other : new JxBrowserId[] { otherLanguage, otherAuth, noAuth }) {
            assertNotEquals(id, other);
            // This relies on the configuration hashes differing, since profileName uses the hash
            // and not the fields themselves.
            assertNotEquals(ProfileStorage.profileName(id), ProfileStorage.profileName(other));
        }
    }

    @Test
    void onlyAnotherProxyConfigReplacesTheOneInForce() {
        ProxyConfig inForce = new ProxyConfig(true, "localhost", 8080, true, "user", "secret");
        assertEquals(inForce, new ProxyConfig(true, "localhost", 8080, true, "user", "secret"));
        assertNotEquals(inForce, new ProxyConfig(true, "localhost", 8081, true, "user", "secret"));
        assertNotEquals(inForce, new ProxyConfig(true, "localhost", 8080, true, "user", "other"));
    }

    @Test
    void userDataFolderIsMadeWithItsParents(@TempDir File dir) {
        // Two folder levels are missing under the temp folder, so mkdirs must create the parent
        // too.
        File userDataDir = new File(dir, "chromium/data");
        ProfileStorage.createUserDataDir(userDataDir);
        assertTrue(userDataDir.isDirectory());
    }
}
