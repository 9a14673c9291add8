/*
 * Assembles the OkHttpClient used for unauthorized calls. It adds application interceptors, which
 * run once per call, and network interceptors, which see each request actually sent. It also sets
 * an event listener factory and the timeouts from OkHttpClientTimeouts. Each kind of interceptor
 * runs in the order it is added, and the application chain runs ahead of the network chain.
 */
package com.privovik.squire.data.network.di.providers

import com.fullstory.FS
import com.privovik.common.network.interceptors.CheckSumInterceptor
import com.privovik.common.network.interceptors.DebugApiDelayInterceptor
import com.privovik.common.network.interceptors.ErrorLoggingInterceptor
import com.privovik.common.network.interceptors.ErrorToastInterceptor
import com.privovik.common.network.interceptors.MaintenanceInterceptor
import com.privovik.common.network.interceptors.SquireVersionHeaderInterceptor
import com.privovik.common.network.interceptors.UserAgentInterceptor
import java.util.concurrent.TimeUnit.MILLISECONDS
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.OkHttpClient
import pf.c_2
import pf.i_2
import timber.log.Timber

class UnauthorizedOkHttpClientProvider @Inject constructor(
    private val checkSumInterceptor: CheckSumInterceptor,
    debugApiDelayInterceptor: DebugApiDelayInterceptor,
    errorToastInterceptor: ErrorToastInterceptor,
    private val maintenanceInterceptor: MaintenanceInterceptor,
    private val okHttpClientTimeouts: OkHttpClientTimeouts,
    private val userAgentInterceptor: UserAgentInterceptor
) : Provider<OkHttpClient> {
    /**
     * Each call to get() builds a new client. The durations are passed in milliseconds so that
     * fractional seconds are not lost.
     */
    override fun get() =
        OkHttpClient.Builder().apply {
            // This runs first, so anything registered on the builder here comes before the
            // interceptors added below.
            FS.okhttp_addInterceptors(this)
        }
            .addNetworkInterceptor(maintenanceInterceptor)
            .addInterceptor(SquireVersionHeaderInterceptor(" 2022-09-02"))
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(i_2())
            .addNetworkInterceptor(checkSumInterceptor)
            .eventListenerFactory(c_2())
            .readTimeout(okHttpClientTimeouts.readTimeout.toMillis(), MILLISECONDS)
            .writeTimeout(okHttpClientTimeouts.writeTimeout.toMillis(), MILLISECONDS)
            .connectTimeout(okHttpClientTimeouts.connectTimeout.toMillis(), MILLISECONDS)
            .addNetworkInterceptor(ErrorLoggingInterceptor(
                object : ErrorLoggingInterceptor.Logger {
                    // The first logger forwards messages at verbose level and the second at
                    // warning level, both under the OkHttp tag.
                    override fun log(s: String) {
                        val logger = Timber.Forest
                        // Timber's tag applies only to the next log call, so it is set right
                        // before each one.
                        logger.tag("OkHttp")
                        logger.v(s)
                    }
                }, object : ErrorLoggingInterceptor.Logger {
                    override fun log(s: String) {
                        val logger = Timber.Forest
                        logger.tag("OkHttp")
                        logger.w(s)
                    }
                }
            ))
            .build()
}
