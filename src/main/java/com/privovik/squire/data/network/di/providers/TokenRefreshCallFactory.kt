package com.privovik.squire.data.network.di.providers

import okhttp3.Call
import okhttp3.Request
import retrofit2.Retrofit

/**
 * Calls of the token refresh: each carries the session token ("JWT <token>") that is to be
 * renewed, and goes out through the given Retrofit's client.
 */
class TokenRefreshCallFactory(
    private val token: () -> String?,
    private val retrofit: Retrofit,
) : Call.Factory {
    override fun newCall(request: Request): Call {
        val token = token()
        val authorized = if (token != null) request.newBuilder().header("Authorization", "JWT $token").build() else request
        return retrofit.callFactory().newCall(authorized)
    }
}
