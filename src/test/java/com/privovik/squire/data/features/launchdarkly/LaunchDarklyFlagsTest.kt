/*
 * Builds the remote-config chain by hand, from a LaunchDarkly client through the overridable
 * provider to a ConfigProvider, and checks the values FeatureConfig flags read through it. It then
 * creates LaunchDarklyIdentifiableService over the same client. After the main looper runs, it
 * checks the evaluation contexts held by the client: application, customer and brand, with a fixed
 * customer key while no customer is stored.
 */
package com.privovik.squire.data.features.launchdarkly

import android.content.Context
import com.google.gson.Gson
import com.privovik.common.analytics.AnalyticsAggregatorService
import com.privovik.common.data.environment.EnvironmentProvider
import com.privovik.common.firebase.FirebaseServicesHolder
import com.privovik.common.remoteconfig.di.ConfigProviderProvider
import com.privovik.common.remoteconfig.di.LaunchDarklyClientProvider
import com.privovik.common.remoteconfig.di.LaunchDarklyConfigProvider
import com.privovik.common.remoteconfig.di.LaunchDarklyInitializableRemoteConfigProvider
import com.privovik.common.remoteconfig.di.OverridableConfigProviderProvider
import com.privovik.squire.android.app.BrandInfoProvider
import com.privovik.squire.android.app.FeatureConfig
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.fullstory.FullStoryManager
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class LaunchDarklyFlagsTest {

    @Test
    fun flagsAnswerTheirDefaultsAndTheCustomerIsIdentified() {
        val application = RuntimeEnvironment.getApplication()
        val prefs = application.getSharedPreferences("ld", Context.MODE_PRIVATE)
        val environments = EnvironmentProvider("production", prefs)
        // the ConfigProvider chain as AppModule binds it
        val client = LaunchDarklyClientProvider(environments.get(), application).get()
        // Defaults are registered only for the flags in FeatureConfig.all, each keyed by its
        // firebaseKey.
        val remoteConfig = LaunchDarklyConfigProvider(client, FeatureConfig.all.associate { it.firebaseKey to it.default }).get()
        val config = ConfigProviderProvider(
            OverridableConfigProviderProvider(LaunchDarklyInitializableRemoteConfigProvider(remoteConfig).get(), application).get()
        ).get()

        assertTrue(FeatureConfig.googleSignIn.isEnabled(config))
        assertFalse(FeatureConfig.googlePay.isEnabled(config))
        // a flag left out of FeatureConfig.all has no registered default: it reads false
        assertFalse(FeatureConfig.bookNoPay.isEnabled(config))
        // This long flag must read back 7.
        assertEquals(7L, FeatureConfig.minDaysBetweenShowingOptionalUpdate.readValue(config))

        // the contexts the flags are evaluated for: the app, the customer (none yet) and the brand
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsAggregatorService::class.java)) { _, _, _ -> null }
        // The service is created only for its side effects, and the reference is not kept. It
        // receives MainScope, the client and the current-customer store over the same preferences.
        LaunchDarklyIdentifiableService(
            client, CurrentCustomerV3Repository(Gson(), prefs), BrandInfoProvider(application, prefs, environments), MainScope(),
            BookingLaunchDarklyContextInfoFlow(), FullStoryManager(FirebaseServicesHolder(application, false)),
            analytics as AnalyticsAggregatorService,
        )
        // Idling the main looper lets work launched on MainScope run before the client is
        // inspected.
        ShadowLooper.idleMainLooper()
        // Each context's kind name is mapped to its key; exactly three kinds must be present.
        val contexts = client.N.h!!.contexts.associate { it.kind.name to it.key }
        assertEquals(setOf("application", "customer", "brand"), contexts.keys)
        assertEquals("android-no-id", contexts["customer"])
        assertTrue(client.N.d.containsKey(FeatureConfig.fullstorySampling.firebaseKey))
    }
}
