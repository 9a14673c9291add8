/*
 * Supplies ServicesV3Api by having the injected @FlagshipV3 Retrofit create an implementation of
 * the interface whenever get() is called.
 */
package com.privovik.squire.data.network.di.providers.api.v3

import com.privovik.squire.data.features.services.api.ServicesV3Api
import com.privovik.squire.data.network.di.qualifiers.FlagshipV3

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

class ServicesV3ApiProvider
    @Inject
    constructor(
        @FlagshipV3 private val retrofit: Retrofit,
    ) : Provider<ServicesV3Api> {
        override fun get(): ServicesV3Api = retrofit.create(ServicesV3Api::class.java)
    }
