/*
 * Builds a Retrofit instance over the injected OkHttpClient. It parses JSON with Moshi and points
 * at the environment's server URL.
 */
package com.privovik.squire.data.network.di.providers

import com.privovik.common.data.environment.Environment
import com.privovik.common.trymonad.adapter.TryAdapterFactory
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import javax.inject.Inject
import javax.inject.Provider

class RetrofitFlagshipV3Provider @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val environment: Environment,
    private val moshi: Moshi
) : Provider<Retrofit> {
    /**
     * TryAdapterFactory is registered ahead of Retrofit's built-in call adapters. It is therefore
     * offered each service method's return type first.
     */
    override fun get() =
        Retrofit.Builder()
            .addCallAdapterFactory(TryAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .baseUrl(environment.serverUrl)
            .build()
}
