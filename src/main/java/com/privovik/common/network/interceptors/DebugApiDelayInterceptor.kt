/*
 * Interceptor that blocks the calling thread for three seconds when the debugApiDelay preference
 * is true, then passes the request on unchanged.
 */
package com.privovik.common.network.interceptors

import android.content.SharedPreferences
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class DebugApiDelayInterceptor @Inject constructor(
    private val sharedPreferences: SharedPreferences
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (sharedPreferences.getBoolean("debugApiDelay", false)) {
            // Simulates a slow network when the debug setting is enabled.
            Thread.sleep(3000)
        }
        return chain.proceed(chain.request())
    }
}
