/*
 * Supplies the injected OverridableConfigProvider wherever a ConfigProvider is requested, so every
 * lookup passes its override check before reaching the default provider.
 */
package com.privovik.common.remoteconfig.di

import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.common.remoteconfig.OverridableConfigProvider

import javax.inject.Inject
import javax.inject.Provider

class ConfigProviderProvider @Inject constructor(
    private val overridableConfigProvider: OverridableConfigProvider
) : Provider<ConfigProvider> {

    override fun get(): ConfigProvider = overridableConfigProvider
}
