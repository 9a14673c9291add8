/*
 * Supplies AvailabilityTimesApi by having the injected @FlagshipV3 Retrofit create an
 * implementation of that interface on each get() call.
 */
package com.privovik.squire.data.network.di.providers.api.v3

import com.privovik.squire.data.features.times.AvailabilityTimesApi
import com.privovik.squire.data.network.di.qualifiers.FlagshipV3

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

class TimesApiProvider @Inject constructor(
    @FlagshipV3 private val retrofit: Retrofit
) : Provider<AvailabilityTimesApi> {
    override fun get(): AvailabilityTimesApi = retrofit.create(AvailabilityTimesApi::class.java)
}
