/*
 * Reports a maintenance message through the notifier for every HTTP 503 response, then passes the
 * response on unchanged. The message comes from the error body, parsed as a JSON map and handed to
 * the error delegate.
 */
package com.privovik.common.network.interceptors

import com.privovik.resources.Text
import com.privovik.squire.data.network.di.providers.Maintenance503Notifier
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squirecutzconnect.R
import com.google.gson.Gson
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class MaintenanceInterceptor @Inject constructor(private val maintenance503Notifier: Maintenance503Notifier,
                                                 private val errorDelegate: ErrorDelegate) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 503) {
            val text =
                try {
                    // Peeks at up to 1 MiB of the body so the response itself stays readable
                    errorDelegate.parseMessage(Gson().fromJson(response.peekBody(1048576L).string(), HashMap::class.java) as HashMap<String, Any>)
                } catch (ex: Exception) {
                    // Any failure falls back to the generic error text, including a non-JSON body
                    // or an empty body that parses to null and fails the cast.
                    Text.ResText(R.string.error_generic)
                }
            maintenance503Notifier.notifyMaintenance(text)
        }
        return response
    }
}
