/*
 * Adapts the app's TokenStorage to the SessionTokenStorage interface. Each of the four methods
 * forwards straight to tokenStorage, so both views read and write one token.
 */
package com.privovik.squire.data.network.di.providers

import com.privovik.common.network.authenticator.SessionTokenStorage
import com.privovik.common.network.authenticator.TokenStorage
import javax.inject.Inject

/**
 * The session token, kept by the app's token storage.
 */
class AuthTokenStorage @Inject constructor(
    private val tokenStorage: TokenStorage,
) : SessionTokenStorage {
    override fun getToken(): String? = tokenStorage.getToken()

    override fun saveToken(token: String) = tokenStorage.saveToken(token)

    override fun clearToken() = tokenStorage.clearToken()

    /**
     * Does exactly what saveToken does, because both forward to tokenStorage.saveToken.
     */
    override fun setToken(token: String) = tokenStorage.saveToken(token)
}
