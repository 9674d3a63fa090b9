/*
 * Immutable proxy settings: whether a proxy is used, its host and port, and optional credentials.
 * Equality and hash cover all six fields, null-safe for the strings. So a config that differs only
 * in port or password is unequal, as onlyAnotherProxyConfigReplacesTheOneInForce checks.
 */
package jxbrowser.util;

import java.util.Objects;

public class ProxyConfig {

    private final boolean useProxy;
    private final String proxyHost;
    /**
     * No range check is made, so any int is kept, such as 0 in the example's no-proxy config,
     * where useProxy is false.
     */
    private final int proxyPort;
    private final boolean useProxyAuth;
    private final String userName;
    private final String password;

    public ProxyConfig(boolean useProxy, String proxyHost, int proxyPort, boolean useProxyAuth, String userName, String password) {
        this.useProxy = useProxy;
        this.proxyHost = proxyHost;
        this.proxyPort = proxyPort;
        this.useProxyAuth = useProxyAuth;
        this.userName = userName;
        this.password = password;
    }

    public boolean isUseProxy() {
        return useProxy;
    }

    public String getProxyHost() {
        return proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public boolean isUseProxyAuth() {
        return useProxyAuth;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public boolean equals(Object o) {
        // The primitives are compared with == before the strings, where Objects.equals counts two
        // nulls as equal.
        return o instanceof ProxyConfig that
                && useProxy == that.useProxy
                && proxyPort == that.proxyPort
                && useProxyAuth == that.useProxyAuth
                && Objects.equals(proxyHost, that.proxyHost)
                && Objects.equals(userName, that.userName)
                && Objects.equals(password, that.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(useProxy, proxyHost, proxyPort, useProxyAuth, userName, password);
    }
}
