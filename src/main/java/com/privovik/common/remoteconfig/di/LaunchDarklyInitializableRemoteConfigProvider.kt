/*
 * Exposes the injected LaunchDarklyInitializableRemoteConfig as the InitializableRemoteConfig
 * binding; every get() call returns that same injected object rather than building a new one.
 */
package com.privovik.common.remoteconfig.di

import com.privovik.common.remoteconfig.InitializableRemoteConfig
import com.privovik.common.remoteconfig.launchdarkly.LaunchDarklyInitializableRemoteConfig

import javax.inject.Inject
import javax.inject.Provider

class LaunchDarklyInitializableRemoteConfigProvider @Inject constructor(
    private val launchDarklyInitializableRemoteConfig: LaunchDarklyInitializableRemoteConfig
) : Provider<InitializableRemoteConfig> {

    override fun get() = launchDarklyInitializableRemoteConfig
}
