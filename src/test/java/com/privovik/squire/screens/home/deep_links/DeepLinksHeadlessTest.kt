/*
 * Runs the deep-link headless feature with no activity. A Toothpick sub-scope supplies its
 * dependencies with a test backend, in-memory cards and an analytics service that records events.
 * The feature starts from its initial state with the subscribe effect, and its outputs are
 * collected into a list. Two links and then a notification intent are emitted into its inputs one
 * at a time, each followed by a wait for one new output, and the outputs and recorded events are
 * compared at the end.
 */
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
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinksHeadlessTest {

    /**
     * Each tracked event as its name plus the params' link value; copy-on-write, so the test
     * thread can read it while other threads append.
     */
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
    fun appointmentAndUnknownLinksAreOpenedAndReported() {
        // as the app starts it: the headless feature in its own sub-scope of the application's
        val app = RuntimeEnvironment.getApplication()
        val home = HomeTestBackend()
        // Reset drops scopes left over from earlier tests, so openScopes builds a fresh tree
        // holding only these modules.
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
        // The runtime is only read, for its side effect; the later wait on subscriptionCount
        // relies on the feature having started to collect its inputs.
        feature.runtime
        val outputs = CopyOnWriteArrayList<DeepLinksHeadless.Output>()
        // Unconfined collection appends each output on whatever thread emits it, as soon as it
        // arrives.
        CoroutineScope(Dispatchers.Unconfined).launch { deps.outputs.collect { outputs += it } }

        // the inputs keep no replay: a link sent before the feature listens is lost
        until { deps.inputs.subscriptionCount.value > 0 }
        fun open(link: String) {
            val before = outputs.size
            // The emit runs on IO, so a suspending emit never holds the main thread that until()
            // has to keep idling.
            CoroutineScope(Dispatchers.IO).launch { deps.inputs.emit(DeepLinksHeadless.Input.DeepLinkIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))) }
            // Waiting for exactly one more output keeps the outputs in the same order as the links
            // that were sent.
            until { outputs.size > before }
        }
        // (a reservation link, through the running app: DeepLinkTest)
        open("https://squire.example/view-reservation/appt-1?utm_source=sms")
        open("https://squire.example/nothing-known")
        // The analytics event is awaited on its own, apart from the outputs.
        until { events.isNotEmpty() }

        assertEquals(
            listOf(
                DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithApptId("appt-1"),
                DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithNoData,
            ),
            outputs,
        )
        // Only the recognised link is reported; the unknown path gives WithNoData and no event.
        assertEquals(listOf("Deeplink Opened view-reservation"), events)

        // a notification's intent opens its appointment once; handled again (the next resume) it opens nothing
        val push = Intent().putExtra("appointmentId", "appt-2")
        // The same intent twice, each round waiting for its own output before emitting again.
        repeat(2) { val before = outputs.size; CoroutineScope(Dispatchers.IO).launch { deps.inputs.emit(DeepLinksHeadless.Input.DeepLinkIntent(push)) }; until { outputs.size > before } }
        assertEquals(listOf(DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithApptId("appt-2"), DeepLinksHeadless.Output.DeepLinkProcessingFinished.WithNoData), outputs.takeLast(2))
    }

    /** Runs the main thread, its clock moving as the app's does, until [done] (at most 10 s). */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper for 50 ms of shadow clock and sleeps 10 ms of real time,
        // letting IO work post back. After 10 s of real time the loop ends without failing, and
        // the assertions report instead.
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
    }
}
