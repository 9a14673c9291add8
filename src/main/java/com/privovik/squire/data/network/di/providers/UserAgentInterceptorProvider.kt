/*
 * Creates the UserAgentInterceptor. It uses a custom user agent string when one is configured, and
 * otherwise the app name plus a module version name.
 */
package com.privovik.squire.data.network.di.providers

import android.content.Context
import com.privovik.common.network.interceptors.UserAgentInterceptor
import com.privovik.squirecutzconnect.R
import javax.inject.Inject
import javax.inject.Provider

class UserAgentInterceptorProvider @Inject constructor(appContext: Context) : Provider<UserAgentInterceptor> {
    companion object {
        /**
         * takeIf yields null for a blank string, and null selects the app-name constructor in
         * get().
         */
        private val CUSTOM_USER_AGENT = "".takeIf {
            it.isNotBlank()
        }
        private const val PRIMARY_MODULE_VERSION_NAME = "3.12.3-sampleshop-"
    }

    /**
     * Read from resources once, at construction.
     */
    private val userAgent = "Branded " + appContext.getString(R.string.name)

    override fun get(): UserAgentInterceptor {
        val interceptor = if (CUSTOM_USER_AGENT == null) {
            UserAgentInterceptor(userAgent, PRIMARY_MODULE_VERSION_NAME)
        } else {
            UserAgentInterceptor(CUSTOM_USER_AGENT)
        }
        return interceptor
    }
}
