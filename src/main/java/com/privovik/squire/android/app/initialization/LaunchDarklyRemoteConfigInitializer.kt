/*
 * Startup initializer that takes LaunchDarklyInitializableRemoteConfig from the app's Toothpick
 * scope, configures it through the base class's setupRemoteConfig, and returns it.
 */
package com.privovik.squire.android.app.initialization

import android.content.Context
import androidx.startup.Initializer
import com.privovik.common.remoteconfig.initialization.BaseFirebaseRemoteConfigInitializer
import com.privovik.common.remoteconfig.launchdarkly.LaunchDarklyInitializableRemoteConfig
import com.privovik.squire.android.app.SquireApp

class LaunchDarklyRemoteConfigInitializer : BaseFirebaseRemoteConfigInitializer() {

    override fun create(context: Context): LaunchDarklyInitializableRemoteConfig {
        return SquireApp.scope.getInstance(LaunchDarklyInitializableRemoteConfig::class.java).also {
            setupRemoteConfig(it)
        }
    }

    /**
     * Listing ToothpickScopeInitializer as a dependency makes it run first, so SquireApp.scope is
     * already assigned when create() reads it.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(ToothpickScopeInitializer::class.java)
    }
}
