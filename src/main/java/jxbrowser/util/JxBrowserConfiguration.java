/*
 * Immutable per-browser settings: an accept-language value and optional login credentials. They
 * are compared by value so they can form part of a JxBrowserId key. Because the hash covers every
 * field, the password included, each of them takes part in choosing the profile name.
 */
package jxbrowser.util;

import java.util.Objects;

public class JxBrowserConfiguration {

    private final String acceptedLanguage;
    private final boolean useAuth;
    private final String login;
    private final String password;

    public JxBrowserConfiguration(String acceptedLanguage, boolean useAuth, String login, String password) {
        this.acceptedLanguage = acceptedLanguage;
        this.useAuth = useAuth;
        this.login = login;
        this.password = password;
    }

    /**
     * Every field is null or false, so any two defaults are equal and map to the same id under one
     * profile name.
     */
    public static JxBrowserConfiguration createDefault() {
        return new JxBrowserConfiguration(null, false, null, null);
    }

    public String getAcceptedLanguage() {
        return acceptedLanguage;
    }

    public boolean isUseAuth() {
        return useAuth;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof JxBrowserConfiguration that
                && useAuth == that.useAuth
                && Objects.equals(acceptedLanguage, that.acceptedLanguage)
                && Objects.equals(login, that.login)
                && Objects.equals(password, that.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(acceptedLanguage, useAuth, login, password);
    }
}
