package com.privovik.common.network.authenticator;

/**
 * Where the app keeps the session token (JWT) between runs.
 */
public interface TokenStorage {

    /** Null when no token is stored. */
    String getToken();

    void saveToken(String token);

    void clearToken();
}
