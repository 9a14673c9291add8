/*
 * Supplies ForceUpdateApi instances for injection, built on a Retrofit client using the
 * ForceUpdate-qualified OkHttp client and server URL, Moshi for bodies and TryAdapterFactory for
 * Try results.
 */
package com.privovik.splash.forceupdate

import com.privovik.common.trymonad.adapter.TryAdapterFactory
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ForceUpdateApiProvider @Inject constructor(
    private val moshi: Moshi,
    @ForceUpdate private val okHttpClient: OkHttpClient,
    @ForceUpdate private val serverUrl: String
):Provider<ForceUpdateApi> {
    /**
     * Built on first use and then reused, so every get on this provider shares one Retrofit.
     */
    private val retrofit:Retrofit by lazy{
        Retrofit.Builder()
            .addCallAdapterFactory(
                TryAdapterFactory()
            )
            .addConverterFactory(
                MoshiConverterFactory.create(
                    moshi
                )
            )
            .client(okHttpClient)
            .baseUrl(serverUrl)
            .build()
    }

    override fun get(): ForceUpdateApi =
        retrofit.create(ForceUpdateApi::class.java)
}
