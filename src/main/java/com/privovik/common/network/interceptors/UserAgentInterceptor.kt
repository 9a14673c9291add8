package com.privovik.common.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent header on every request.
 */
class UserAgentInterceptor(private val userAgentHeader: String) :Interceptor
{
    // Strips characters that are not allowed in the User-Agent value from the app name
    constructor(appName: String, version: String) : this("${appName.replace(Regex("""[^a-zA-Z0-9_ :;.,\/“‘?!(){}\[\]@<>=\-+*#${'$'}&`|~\^%]"""), "")} on Android phone v$version" )

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Replaces any existing User-Agent. For example, appName "Squire™ App" and version "2.1"
        // give "Squire App on Android phone v2.1".
        val requestWithUserAgent = originalRequest.newBuilder()
            .header("User-Agent", userAgentHeader)
            .build()
        return chain.proceed(requestWithUserAgent)
    }
}
