/*
 * Runs SurveysManager against TestBackend, caching answers in SharedPreferences through
 * SharedPrefSurveysCache. The user id provider reads the mutable userId field, so setting it to
 * null acts as signing out. newCustomer signs in a new address on each call, since System.nanoTime
 * is part of it. The tests check three things: answers sent without a session token stay cached
 * until sendPendingSurveys runs with the token back; isSent matches campaign ids exactly; and no
 * survey is given while delayed or signed out.
 */
package com.privovik.surveys.manager

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.privovik.surveys.data.Survey
import com.privovik.surveys.data.api.SurveysApi
import com.privovik.surveys.manager.cache.SharedPrefSurveysCache
import com.privovik.testing.TestBackend
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class SurveysManagerTest {

    private val backend = TestBackend()
    private var userId: String? = null
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("surveys", Context.MODE_PRIVATE)
    private val cache = SharedPrefSurveysCache(backend.moshi, prefs)
    private val manager = SurveysManager(
        backend.retrofit.create(SurveysApi::class.java),
        object : SurveysManager.SurveysUserInfoProvider {
            override fun getUserId() = userId
        },
        cache,
    )

    private fun newCustomer(): String =
        backend.signIn("surveys-${System.nanoTime()}@example.com").also { userId = it }

    @Test
    fun answersNotTakenAreKeptAndSentLater() = runBlocking {
        newCustomer()
        val campaign = manager.requestSurvey("customer_nps")!!
        // Questions with a max value get a rating of 7; all others get free text.
        val answers = campaign.survey.questions.map { it.withAnswer(if (it.max != null) "7" else "Fine") }
        val token = backend.tokens.getToken()!!

        // With no token the send is made without authorization, and the answers are expected to
        // stay in the cache under the campaign id.
        backend.tokens.clearToken()
        manager.sendSurvey(campaign.id, answers)
        assertEquals(campaign.id, cache.loadQuestions().single().userCampaignId)

        backend.tokens.setToken(token)
        manager.sendPendingSurveys()
        assertTrue(cache.loadQuestions().isEmpty())
        assertTrue(cache.isSent(campaign.id))
    }

    @Test
    fun anotherCampaignIdContainingTheIdIsNotSent() {
        cache.saveQuestions("c12", listOf(Survey.Question("q1", "Why?", null, null, null, null, Survey.Question.Type.OPEN_QUESTION, "")))
        // c12 contains c1, yet c1 must not count as sent.
        assertFalse(cache.isSent("c1"))
    }

    @Test
    fun noSurveyWhileDelayedOrSignedOut() = runBlocking {
        newCustomer()
        // A delay until tomorrow holds the survey back; after a delay until today, a null user id
        // still gives none.
        manager.delaySurvey(LocalDate.now().plusDays(1))
        assertNull(manager.requestSurvey("customer_nps"))

        manager.delaySurvey(LocalDate.now())
        userId = null
        assertNull(manager.requestSurvey("customer_nps"))
    }
}
