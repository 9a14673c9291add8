/*
 * Serves typed flag values from an LDClient, using the entry in defaults for each key as the
 * fallback. initialize does nothing, so waiting for the client happens in initializeWithTimeout,
 * which suspends and polls rather than blocking.
 */
package com.privovik.common.remoteconfig.launchdarkly

import android.os.SystemClock
import com.privovik.common.remoteconfig.InitializableRemoteConfig
import com.privovik.common.utils.AssertionException
import com.launchdarkly.sdk.android.LDClient
import kotlinx.coroutines.delay
import timber.log.Timber

class LaunchDarklyInitializableRemoteConfig(
    private val ldClient: LDClient,
    private val defaults: Map<String, Any?>,
) : InitializableRemoteConfig {

    override fun initialize() = Unit

    override fun getBoolean(key: String): Boolean {
        // A missing key defaults to false; a key mapped to null or to a non-Boolean makes the cast
        // throw.
        val default = defaults.getOrDefault(key, false) as Boolean
        return ldClient.boolVariation(key, default)
    }

    override fun getLong(key: String): Long {
        val long = defaults.getOrDefault(key, 0)
        val isIntOrLong = long is Int || long is Long
        val message = "Default value for $key must be either Int or Long"
        // Any other type is only reported through Timber.wtf, and the default becomes 0.
        if (!isIntOrLong) {
            Timber.wtf(AssertionException(message))
        }
        val default = when (long) {
            is Int -> long
            is Long -> long.toInt()
            else -> 0
        }
        return ldClient.c(default, key).toLong()
    }

    override suspend fun initializeWithTimeout(timeoutMs: Long) {
        val currentTime = SystemClock.elapsedRealtime()
        // Each pass checks first, then sleeps 100 ms, then tests the clock. With timeoutMs 250 it
        // checks at about 0, 100 and 200 ms and returns at about 300 ms. It returns normally
        // whether or not a flag was set.
        do {
            if (ldClient.P.l.get() || ldClient.P.s) {
                break
            }
            delay(100)
        } while (SystemClock.elapsedRealtime() - currentTime <= timeoutMs)
    }
}
