package com.privovik.squire.screens.appt_reviews.headless

import android.content.Context
import android.content.SharedPreferences
import com.privovik.squire.data.features.customers.Notification
import com.privovik.squire.screens.appt_reviews.headless.helper.ApptReviewsCache
import com.privovik.squire.screens.appt_reviews.headless.helper.SharedPrefApptReviewsCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.github.terrakok.cicerone.Router
import com.privovik.pop_up_messages.PopUpMessagesHeadless
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class ApptReviewsHeadlessTest {

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
    private val scope = Toothpick.openScope(this).installModules(object : Module() {
        init {
            bind(SharedPreferences::class.java).toInstance(prefs)
            bind(ApptReviewsCache::class.java).to(SharedPrefApptReviewsCache::class.java).singleton()
        }
    })

    @Test
    fun `a review request waits for home until the headless clears it`() = runBlocking {
        val deps = ApptReviewsHeadless.Deps(
            FakeConfig, ApptReviewsHeadless.Inputs(), ApptReviewsHeadless.ApptReviewsRequestFlow(),
            PopUpMessagesHeadless.Deps(PopUpMessagesHeadless.Inputs(), PopUpMessagesHeadless.Outputs()), Router(),
        )
        val request = listOf(Notification.AppointmentReviews(reviewId = "n1", appointmentId = "a1"))

        ApptReviewsHeadless.Effects.SendApptReviewRequest(request).body(this, deps)
        assertEquals(request, deps.apptReviewsRequestFlow.first())

        ApptReviewsHeadless.Effects.ClearApptReviewsRequestFlow.body(this, deps)
        assertTrue(deps.apptReviewsRequestFlow.replayCache.isEmpty())
    }

    @Test
    fun `reviewed appointments are remembered until cleared`() {
        val cache = scope.getInstance(ApptReviewsCache::class.java)
        cache.markReviewed("a1")
        assertTrue(scope.getInstance(ApptReviewsCache::class.java).isReviewed("a1"))
        assertFalse(cache.isReviewed("a2"))
        cache.clear()
        assertFalse(cache.isReviewed("a1"))
    }

    private object FakeConfig : com.privovik.common.remoteconfig.ConfigProvider {
        override fun getBoolean(key: String) = false
        override fun getLong(key: String) = 0L
    }
}
