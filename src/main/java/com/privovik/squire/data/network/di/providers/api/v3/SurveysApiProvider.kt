/*
 * Supplies SurveysApi from the @FlagshipV3 Retrofit; the return type of get() is inferred from
 * retrofit.create.
 */
package com.privovik.squire.data.network.di.providers.api.v3

import com.privovik.squire.data.network.di.qualifiers.FlagshipV3
import com.privovik.surveys.data.api.SurveysApi

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

class SurveysApiProvider
    @Inject
    constructor(
        @FlagshipV3 private val retrofit: Retrofit,
    ) : Provider<SurveysApi> {
        override fun get() = retrofit.create(SurveysApi::class.java)
    }
