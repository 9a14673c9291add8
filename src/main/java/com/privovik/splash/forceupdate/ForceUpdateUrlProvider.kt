/*
 * Provides the server URL of the current environment as a String, read on each get call.
 */
package com.privovik.splash.forceupdate

import com.privovik.common.data.environment.EnvironmentProvider
import javax.inject.Inject
import javax.inject.Provider

class ForceUpdateUrlProvider @Inject constructor(private val environmentProvider: EnvironmentProvider):Provider<String> {
    override fun get(): String = environmentProvider.get().serverUrl
}
