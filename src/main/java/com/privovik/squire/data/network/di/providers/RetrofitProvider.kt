/*
 * Builds a Gson-based Retrofit over the injected client and server URL. The internal constructor
 * limits its creation to this module.
 */
package com.privovik.squire.data.network.di.providers

import com.privovik.common.data.environment.Environment
import com.privovik.common.trymonad.adapter.TryAdapterFactory
import com.privovik.squire.data.network.error.RxErrorHandlingCallAdapterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import javax.inject.Inject
import javax.inject.Provider

class RetrofitProvider @Inject internal constructor(
    private val okHttpClient: OkHttpClient,
    private val environment: Environment,
    private val gson: Gson,
) : Provider<Retrofit> {
    /**
     * Call adapter factories are consulted in the order they are added. TryAdapterFactory gets the
     * first claim on a return type, and RxErrorHandlingCallAdapterFactory only sees the types it
     * declines.
     */
    override fun get() = Retrofit.Builder()
        .addCallAdapterFactory(TryAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
        .client(okHttpClient)
        .baseUrl(environment.serverUrl)
        .build()
}
