/*
 * Supplies ConsentV3Api by having the @FlagshipV3 Retrofit instance build an implementation of the
 * interface whenever get() is called.
 */
package com.privovik.squire.data.network.di.providers.api.v3

import com.privovik.squire.data.features.consent.api.ConsentV3Api
import com.privovik.squire.data.network.di.qualifiers.FlagshipV3

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

class ConsentV3ApiProvider
    @Inject
    constructor(
        @FlagshipV3 private val retrofit: Retrofit,
    ) : Provider<ConsentV3Api> {
        override fun get(): ConsentV3Api = retrofit.create(ConsentV3Api::class.java)
    }
