/*
 * Supplies SignInV3Api by asking the @FlagshipV3 Retrofit instance to create a proxy for it on
 * each get().
 */
package com.privovik.squire.data.network.di.providers.api.v3

import com.privovik.squire.data.features.sign_in.api.SignInV3Api
import com.privovik.squire.data.network.di.qualifiers.FlagshipV3

import javax.inject.Inject
import javax.inject.Provider

import retrofit2.Retrofit

class SignInV3ApiProvider @Inject constructor(
    @FlagshipV3 private val retrofit: Retrofit
) : Provider<SignInV3Api> {
    override fun get(): SignInV3Api = retrofit.create(SignInV3Api::class.java)
}
