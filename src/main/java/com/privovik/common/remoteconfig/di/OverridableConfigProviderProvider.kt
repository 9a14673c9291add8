/*
 * Builds an OverridableConfigProvider whose fallback is the injected InitializableRemoteConfig, so
 * values come from it unless overriding is enabled in the provider's preferences and the key is
 * stored there. Each get() constructs a new wrapper.
 */
package com.privovik.common.remoteconfig.di

import android.app.Application

import com.privovik.common.remoteconfig.InitializableRemoteConfig
import com.privovik.common.remoteconfig.OverridableConfigProvider

import javax.inject.Inject
import javax.inject.Provider

class OverridableConfigProviderProvider @Inject constructor(
    private val initializableRemoteConfig: InitializableRemoteConfig,
    private val application: Application
) : Provider<OverridableConfigProvider> {

    override fun get(): OverridableConfigProvider {
        return OverridableConfigProvider(
            initializableRemoteConfig,
            application
        )
    }
}
