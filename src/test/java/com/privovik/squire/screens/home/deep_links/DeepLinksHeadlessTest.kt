package com.privovik.squire.screens.home.deep_links

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.privovik.alerts.AlertShower
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.presentation.standalone.EffektStandaloneFeature
import com.privovik.mvu.v2.withEffect
import com.google.gson.Gson
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.network.di.providers.MoshiProvider
import com.privovik.squire.screens.home.HomeTestBackend
import com.privovik.squire.screens.home.StoredCards
import com.privovik.squire.utils.deeplink.DeepLinkHelper
import com.privovik.squire.utils.deeplink.DeepLinksAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinksHeadlessTest {

    private val events = CopyOnWriteArrayList<String>()

    private val analytics = object : AnalyticsService {
        override fun trackScreenView(screenName: String, params: Map<String, Any?>) = Unit
        override fun trackEvent(eventName: String, params: Map<String, Any?>) { events += "$eventName ${params["link"]}" }
        override fun setUserId(userId: String) = Unit
        override fun setUserProperties(properties: Map<String, String?>) = Unit
        override fun setFeatureFlags(flags: Map<String, Any?>) = Unit
        override fun reset() = Unit
    }

    @Test
    fun appointmentAndReservationLinksAreOpenedAndReported() {
        // as the app starts it: the headless feature in its own sub-scope of the application's
        val app = RuntimeEnvironment.getApplication()
        val home = HomeTestBackend()
        Toothpick.reset()
        val scope = Toothpick.openScopes(app, DeepLinksHeadless::class.java.simpleName).installModules(
            DeepLinksHeadlessModule(),
            object : Module() {
                init {
                    bind(DeepLinkHelper::class.java).toInstance(DeepLinkHelper(app, MoshiProvider().get()))
                    bind(DeepLinksAnalytics::class.java).toInstance(DeepLinksAnalytics(analytics))
                    bind(AlertShower.Inputs::class.java).toInstance(AlertShower.Inputs())
                    bind(CustomersRepository::class.java).toInstance(CustomersRepository(home.api(), StoredCards(), CurrentCustomerV3Repository(Gson(), app.getSharedPreferences("customer", 0))))
                }
            },
        )
        val deps = scope.getInstance(DeepLinksHeadless.Deps::class.java)
        val feature = EffektStandaloneFeature(withEffect(DeepLinksHeadless.State, DeepLinksHeadless.Effects.SubscribeToInputs), DeepLinksHeadless::update, deps)
        feature.runtime
        val outputs = CopyOnWriteArrayList<DeepLinksHeadless.Output>()
        CoroutineScope(Dispatchers.Unconfined).launch { deps.outputs.collect { outputs += it } }

        // the inputs keep no replay: a link sent before the feature listens is lost
        val ready = System.currentTimeMillis() + 10_000
        while (deps.inputs.subscriptionCount.value == 0 && System.currentTimeMillis() < ready) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        fun open(link: String) {
            val before = outputs.size
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            CoroutineScope(Dispatchers.IO).launch { deps.inputs.emit(DeepLinksHeadless.Input.DeepLinkIntent(intent)) }
            val end = System.currentTimeMillis() + 10_000
            while (outputs.size == before && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        }
        open("https://squire.example/view-reservation/appt-1?utm_source=sms")
        open("https://squire.example/appointment-confirmation/HJX9TF")
        open("https://squire.example/nothing-known")

        assertEquals(
            listOf(
                DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithApptId("appt-1"),
                DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithReservationCode("HJX9TF"),
                DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithNoData,
            ),
            outputs,
        )
        assertEquals(listOf("Deeplink Opened view-reservation", "Deeplink Opened appointment-confirmation"), events)
    }
}
