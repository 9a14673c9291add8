/*
 * Adds a Squire-Version header with the configured value to each request that lacks one, and keeps
 * any header the caller already set.
 */
package com.privovik.common.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

internal class SquireVersionHeaderInterceptor(private val version: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if(request.header("Squire-Version") == null){
            request = request.newBuilder().header("Squire-Version", this.version).build()
        }
        return chain.proceed(request)
    }
}
