/*
 * Builds a Moshi-based Retrofit for the environment's server URL on the OkHttpClient qualified
 * @Unauthorized.
 */
package com.privovik.squire.data.network.di.providers

import com.privovik.common.data.environment.Environment
import com.privovik.common.trymonad.adapter.TryAdapterFactory
import com.privovik.squire.data.network.di.qualifiers.Unauthorized
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class UnauthorizedRetrofitProvider @Inject constructor(
    @Unauthorized private val okHttpClient: OkHttpClient,
    private val environment: Environment,
    private val moshi: Moshi
) : Provider<Retrofit> {
    /**
     * The explicit Retrofit return type fixes the binding's type. TryAdapterFactory is offered
     * each return type before the built-in adapters.
     */
    override fun get(): Retrofit =
        Retrofit.Builder()
            .addCallAdapterFactory(TryAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl(environment.serverUrl)
            .build()
}
