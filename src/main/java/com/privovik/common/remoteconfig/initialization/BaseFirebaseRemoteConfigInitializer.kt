/*
 * Starts remote config loading on the main thread without waiting for it. A Firebase Performance
 * trace times the initialize call, and Timber logs the elapsed milliseconds.
 */
package com.privovik.common.remoteconfig.initialization

import com.privovik.common.remoteconfig.launchdarkly.LaunchDarklyInitializableRemoteConfig
import com.google.firebase.perf.FirebasePerformance
import androidx.startup.Initializer
import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseFirebaseRemoteConfigInitializer : Initializer<LaunchDarklyInitializableRemoteConfig> {
    companion object {
        fun setupRemoteConfig(
            remoteConfig: LaunchDarklyInitializableRemoteConfig,
        ) {
            // Main.immediate runs the body at once when already on the main thread. GlobalScope
            // ties the job to no lifecycle, so it is not cancelled along with any screen.
            GlobalScope.launch(Dispatchers.Main.immediate) {
                val trace = FirebasePerformance.getInstance().newTrace("RemoteConfig_initialization")
                trace.start()
                val startTime = SystemClock.elapsedRealtime()
                remoteConfig.initialize()
                val endTime = SystemClock.elapsedRealtime()
                trace.stop()
                Timber.tag("FirebaseRemoteConfig")
                Timber.d("initialization time: ${endTime - startTime}")
            }
        }
    }
}
