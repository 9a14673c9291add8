package com.privovik.squire.screens.surveys

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Router
import com.privovik.alerts.AlertShower
import com.privovik.common.analytics.AnalyticsService
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import com.privovik.surveys.data.api.SurveysApi
import com.privovik.surveys.data.popup.SurveyCampaignPopUpMessage
import com.privovik.surveys.manager.SurveysManager
import com.privovik.surveys.manager.cache.SharedPrefSurveysCache
import com.privovik.testing.TestBackend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The survey screen's feature (its bottom sheet waits on common's engine) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class SurveysTest {
    private val backend = TestBackend()
    private var userId: String? = null
    private val cache = SharedPrefSurveysCache(
        backend.moshi, RuntimeEnvironment.getApplication().getSharedPreferences("surveys", Context.MODE_PRIVATE)
    )
    private val manager = SurveysManager(
        backend.retrofit.create(SurveysApi::class.java),
        object : SurveysManager.SurveysUserInfoProvider {
            override fun getUserId() = userId
        },
        cache,
    )
    private val events = mutableListOf<String>()
    private val analytics = object : AnalyticsService {
        override fun trackScreenView(screenName: String, params: Map<String, Any?>) = Unit
        override fun trackEvent(eventName: String, params: Map<String, Any?>) { events += eventName }
        override fun setUserId(userId: String) = Unit
        override fun setUserProperties(properties: Map<String, String?>) = Unit
        override fun setFeatureFlags(flags: Map<String, Any?>) = Unit
        override fun reset() = Unit
    }

    @Test
    fun aScoreAndAnAnswerAreSentToTheSurveysCampaign() {
        userId = backend.signIn("survey-screen-${System.nanoTime()}@example.com")
        val campaign = runBlocking { manager.requestSurvey("customer_nps")!! }
        val viewModel = SurveysViewModel(
            SavedStateHandle(),
            Surveys.Deps(
                SurveyCampaignPopUpMessage(campaign), analytics, AlertShower.Inputs(), Router(),
                PopUpMessagesHeadless.Deps(PopUpMessagesHeadless.Inputs(), PopUpMessagesHeadless.Outputs()), manager,
            ),
        )
        fun state() = viewModel.stateLiveData.value!!
        fun waitFor(condition: () -> Boolean) {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (condition()) return
                Thread.sleep(50)
            }
        }
        viewModel.cancelRuntime()

        viewModel.dispatch(Surveys.Msg.OnScoreClick("9"))
        waitFor { state().currentQuestionIndex == 1 }
        viewModel.dispatch(Surveys.Msg.SubmitOpenQuestion("Great cuts"))
        waitFor { cache.isSent(campaign.id) }

        assertTrue(cache.isSent(campaign.id))
        assertEquals(listOf("Survey Shown", "Survey Score Sent", "Survey Answer Sent"), events)
        assertTrue(state().closeEvent != null)
        // the backend took both answers, so it offers the survey no more
        assertNull(runBlocking { manager.requestSurvey("customer_nps") })
    }
}
