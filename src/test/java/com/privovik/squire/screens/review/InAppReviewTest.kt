package com.privovik.squire.screens.review

import android.content.Intent
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.screens.review.data.InAppReviewStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/** The app's own review prompt after the first completed booking: closed, needs work, love it. */
@RunWith(RobolectricTestRunner::class)
class InAppReviewTest {
    @Test
    fun thePromptIsClosedOrAnswered() {
        val app = RunningApp().apply { waitFor("Sign up / Sign in") } // home is up (it takes the inputs from then on)
        val scope = Toothpick.openScope(app.activity.scopeName)
        val store = scope.getInstance(InAppReviewStore::class.java)
        // a booking flow ends: the root flow tells home so, as it does when the booking flow closes
        fun bookingCompleted() = app.also { scope.getInstance(HomeMainFlow.Inputs::class.java).tryEmit(HomeMainFlow.Input.BookingFlowCompleted) }
        fun promptGone() = assertNull(app.settle(500).find("How do you like the app?"))

        bookingCompleted().waitFor("How do you like the app?")
        app.tap("#close")
        promptGone()
        bookingCompleted().settle(1500)
        promptGone() // asked once

        runBlocking { store.reset() } // as the debug panel does
        bookingCompleted().tap("Needs work")
        promptGone()
        val mail = generateSequence { shadowOf(app.activity).nextStartedActivity }.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SENDTO, "feedback@example.com"), listOf(mail.action, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single()))

        runBlocking { store.reset() }
        bookingCompleted().tap("Love it!")
        promptGone()
        assertTrue(store.readHasClickedOnLoveIt())
    }
}
