/*
 * Creates a TokenRefreshApi from a copy of the @Unauthorized Retrofit. In that copy, the call
 * factory is replaced by TokenRefreshCallFactory.
 */
package com.privovik.squire.data.network.di.providers

import com.privovik.common.network.authenticator.SessionTokenStorage
import com.privovik.common.network.authenticator.TokenRefreshApi
import com.privovik.squire.data.network.di.qualifiers.Unauthorized
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit

class TokenRefreshApiProvider @Inject constructor(
    @Unauthorized private val retrofit: Retrofit,
    private val tokenStorage: SessionTokenStorage
) : Provider<TokenRefreshApi> {
    override fun get(): TokenRefreshApi = retrofit.newBuilder()
        .callFactory(TokenRefreshCallFactory({ tokenStorage.getToken() }, retrofit))
        .build()
        .create(TokenRefreshApi::class.java)
}
