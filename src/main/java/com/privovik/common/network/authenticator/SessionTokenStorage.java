package com.privovik.common.network.authenticator;

/**
 * The token of the current session, which the interceptors read and a refresh replaces.
 */
public interface SessionTokenStorage extends TokenStorage {

    void setToken(String token);
}
