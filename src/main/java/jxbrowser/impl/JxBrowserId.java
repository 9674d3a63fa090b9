/*
 * Value key pairing a profile name with a browser configuration. Equality and hash use both fields
 * and are null-safe, so two ids built from equal names and configurations match, as
 * JxBrowserIdTest checks. ProfileStorage turns this pair into an engine profile name by appending
 * the configuration's hash in hex.
 */
package jxbrowser.impl;

import java.util.Objects;

import jxbrowser.util.JxBrowserConfiguration;

public class JxBrowserId {

    private final String profileName;
    private final JxBrowserConfiguration browserConfiguration;

    public JxBrowserId(String profileName, JxBrowserConfiguration browserConfiguration) {
        this.profileName = profileName;
        this.browserConfiguration = browserConfiguration;
    }

    public String getProfileName() {
        return profileName;
    }

    public JxBrowserConfiguration getBrowserConfiguration() {
        return browserConfiguration;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JxBrowserId that
                && Objects.equals(profileName, that.profileName)
                && Objects.equals(browserConfiguration, that.browserConfiguration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(profileName, browserConfiguration);
    }
}
