/*
 * Supplies DeviceTokenApi from the @FlagshipV3 Retrofit; the return type of get() is inferred from
 * retrofit.create.
 */
package com.privovik.squire.data.network.di.providers.api.v3

import com.privovik.notifications.data.api.DeviceTokenApi
import com.privovik.squire.data.network.di.qualifiers.FlagshipV3

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

class DeviceTokenApiProvider
    @Inject
    constructor(
        @FlagshipV3 private val retrofit: Retrofit,
    ) : Provider<DeviceTokenApi> {
        override fun get() = retrofit.create(DeviceTokenApi::class.java)
    }
