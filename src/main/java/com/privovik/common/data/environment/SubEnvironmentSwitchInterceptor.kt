/*
 * OkHttp interceptor that treats request hosts as sub-environment keys of the injected
 * environment. It rewrites a matching host to that sub-environment's value, so code can call
 * symbolic hosts like "squire-tokens".
 */
package com.privovik.common.data.environment

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class SubEnvironmentSwitchInterceptor @Inject constructor(
    private val environment: Environment
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The first sub-environment whose key equals the URL's host wins. Without a match the
        // request proceeds unchanged.
        val sub = environment.subEnvironments.find { it.key == chain.request().url.host }
        return if (sub != null) {
            chain.proceed(
                chain.request().newBuilder()
                    .url(
                        chain.request().url.newBuilder().apply {
                            host(sub.value)
                        }.build()
                    ).build()
            )
        } else chain.proceed(chain.request())
    }
}
