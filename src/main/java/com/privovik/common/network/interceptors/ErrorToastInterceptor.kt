/*
 * Shows a long toast with the status code and the peeked body for each response whose code is
 * above 400, and returns the response unchanged. The toast is posted to the main looper because
 * intercept may run off the main thread.
 */
package com.privovik.common.network.interceptors

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class ErrorToastInterceptor @Inject constructor(private val context: Application) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // peekBody copies up to BODY_SIZE bytes without consuming the body, so the caller can
        // still read it.
        val peekedBody = if (response.body != null) response.peekBody(BODY_SIZE) else null
        if (response.code > 400) {
            val bodyString = peekedBody?.string()
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, "${response.code} ${bodyString.orEmpty()}", Toast.LENGTH_LONG).show()
            }
        }
        return response
    }

    companion object {
        private const val BODY_SIZE = 1024L * 1024 * 1024
    }
}
