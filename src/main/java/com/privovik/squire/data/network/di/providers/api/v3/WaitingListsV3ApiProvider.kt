/*
 * Supplies WaitingListsV3Api by having the injected @FlagshipV3 Retrofit instance create an
 * implementation of that interface each time get() is called.
 */
package com.privovik.squire.data.network.di.providers.api.v3

import com.privovik.squire.data.features.appointments.waiting_lists.api.WaitingListsV3Api
import com.privovik.squire.data.network.di.qualifiers.FlagshipV3

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

class WaitingListsV3ApiProvider
    @Inject
    constructor(
        @FlagshipV3 private val retrofit: Retrofit,
    ) : Provider<WaitingListsV3Api> {
        override fun get(): WaitingListsV3Api = retrofit.create(WaitingListsV3Api::class.java)
    }
