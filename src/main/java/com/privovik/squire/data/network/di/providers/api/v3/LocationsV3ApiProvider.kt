package com.privovik.squire.data.network.di.providers.api.v3

import com.privovik.squire.data.features.shops.ShopsApi
import com.privovik.squire.data.network.di.qualifiers.FlagshipV3

import javax.inject.Inject
import javax.inject.Provider

import y00.RetrofitQualifierApi

class LocationsV3ApiProvider
    @Inject
    constructor(
        @FlagshipV3 private val retrofit: RetrofitQualifierApi,
    ) : Provider<ShopsApi> {
        override fun get(): ShopsApi = retrofit.create(ShopsApi::class.java)
    }
