package com.privovik.squire.screens.review

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentFactory
import app.review.prompt.LoveItReviewEffect
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.gson.Gson
import com.normetro.review_prompt.`ReviewPrompt$Deps`
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.common.analytics.AnalyticsService
import com.privovik.common.external.EmailCreator
import com.privovik.mvu.v2.Effekt
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.squire.data.auth.AuthManager
import com.privovik.common.remoteconfig.ConfigProvider
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.screens.review.data.InAppReviewHelper
import com.privovik.squire.screens.review.data.InAppReviewStore
import com.privovik.squire.screens.review.prompt.FlagshipReviewPromptFragment
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class InAppReviewTest {

    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()
    private val commands = mutableListOf<Command>()
    private var lovedIt = false
    private var interstitialCount: Int? = null
    private var reviewRequests = 0

    private val store = object : InAppReviewStore {
        override fun readBookingsCountTriggeringInterstitial() = interstitialCount
        override fun saveBookingsCountTriggeringInterstitial(count: Int) { interstitialCount = count }
        override fun readHasClickedOnLoveIt() = lovedIt
        override fun saveHasClickedOnLoveIt(clicked: Boolean) { lovedIt = clicked }
        override fun readCompletedBookingsCount(): Int? = 1
        override fun saveCompletedBookingsCount(count: Int) = Unit
        override fun readNpsShownDate(): LocalDate? = null
        override fun saveNpsShownDate(date: LocalDate) = Unit
        override suspend fun reset() = Unit
    }

    private val analytics = object : AnalyticsService {
        override fun trackScreenView(screenName: String, params: Map<String, Any?>) = Unit
        override fun trackEvent(eventName: String, params: Map<String, Any?>) { events += eventName to params }
        override fun setUserId(userId: String) = Unit
        override fun setUserProperties(properties: Map<String, String?>) = Unit
        override fun setFeatureFlags(flags: Map<String, Any?>) = Unit
        override fun reset() = Unit
    }

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun router() = Router().also { r ->
        Cicerone.create(r).getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) { this@InAppReviewTest.commands += commands }
        })
    }

    private fun helper(navigator: Router): InAppReviewHelper {
        val watcher = CurrentActivityWatcher(app)
        val fake = FakeReviewManager(app)
        val reviews = object : ReviewManager by fake {
            override fun requestReviewFlow() = fake.requestReviewFlow().also { reviewRequests++ }
        }
        return InAppReviewHelper(
            watcher, unused<AuthManager>(), reviews, unused<ConfigProvider>(), navigator, app, store,
            EmailCreator(watcher), CurrentCustomerV3Repository(Gson(), app.getSharedPreferences("c", Context.MODE_PRIVATE)),
            InAppReviewHeadless.Inputs(), analytics,
        )
    }

    private fun <D> run(effect: Effekt<D, *>, deps: D) {
        MainScope().launch { effect.body(this, deps) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** After the first completed booking the helper asks for the interstitial, which opens the app's review prompt. */
    @Test
    fun firstCompletedBookingShowsTheReviewPrompt() {
        val flow = router()
        val helper = helper(flow)
        val inputs = InAppReviewHeadless.Inputs()
        val deps = InAppReviewHeadless.Deps(app, PopUpMessagesHeadless.Inputs(), PopUpMessagesHeadless.Outputs(), helper, inputs)

        run(InAppReviewHeadless.Effects.OpenInAppReviewScreen(interstitial = true), deps)

        val screen = (commands.single() as Forward).screen as FragmentScreen
        assertTrue(screen.createFragment(FragmentFactory()) is FlagshipReviewPromptFragment)
        assertEquals(1, interstitialCount)
    }

    /** "Love it" closes the prompt, logs the answer, remembers it and asks the store for a review. */
    @Test
    fun loveItAsksForTheStoreReview() {
        val prompt = router()
        val helper = helper(router())

        run(LoveItReviewEffect.instance.handler, `ReviewPrompt$Deps`(helper, prompt))

        assertTrue(commands.single() is Back)
        assertEquals("ReviewPrompt result" to mapOf("result" to "love_it"), events.single())
        assertTrue(lovedIt)
        assertEquals(1, reviewRequests)
    }
}
