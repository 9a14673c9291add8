/*
 * Builds a LaunchDarklyInitializableRemoteConfig from the injected LDClient and the map bound with
 * the RemoteConfigDefaults qualifier. Each get() call constructs a new instance from the same
 * client and map references.
 */
package com.privovik.common.remoteconfig.di

import com.privovik.common.remoteconfig.launchdarkly.LaunchDarklyInitializableRemoteConfig
import com.launchdarkly.sdk.android.LDClient

import javax.inject.Inject
import javax.inject.Provider

class LaunchDarklyConfigProvider @Inject constructor(
    private val ldClient: LDClient,
    @RemoteConfigDefaults private val defaults: Map<String, Any?>
) : Provider<LaunchDarklyInitializableRemoteConfig> {

    override fun get(): LaunchDarklyInitializableRemoteConfig {
        return LaunchDarklyInitializableRemoteConfig(ldClient, defaults)
    }
}
