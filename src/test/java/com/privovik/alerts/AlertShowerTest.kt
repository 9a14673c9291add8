package com.privovik.alerts

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.privovik.squire.android.RunningApp
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** An error from a backend call, turned into its text, shown on top of the screen by the alert shower, swiped away. */
@RunWith(RobolectricTestRunner::class)
class AlertShowerTest {

    @Test
    fun aTakenEmailAtSignUpIsAlertedOnTopAndSwipedAway() {
        // Frames come only as the clock moves, as on a device. Robolectric's default runs every frame at once, each a step
        // of the clock, so the alert's 4 s countdown would end within one idle of the main thread.
        ShadowChoreographer.setPaused(true)
        val app = RunningApp()
        app.tap("Sign up / Sign in").tap("Sign up").type("alex@example.com", "#emailInput").type("barber42", "#passwordInput")
        app.tap("#continueButton").type("Nia", "#firstNameInput").type("Long", "#lastNameInput").type("2125550142", "#phone")
        app.activity.findViewById<View>(R.id.continueButton).performClick()

        val message = "An account with this email already exists"
        val alerts = app.activity.findViewById<View>(R.id.alertsContainer)
        assertTrue(generateSequence(app.waitFor(message)) { it.parent as? View }.any { it === alerts })
        val alert = checkNotNull(app.settle(1000).find(message)?.parent as? View) { "the alert left before its time" }

        // a finger drawn leftwards across most of the alert (its right end: the debug panel's start view sits at the left)
        val at = IntArray(2).also { alert.getLocationInWindow(it) }
        val x = at[0] + alert.width - 30f
        val down = SystemClock.uptimeMillis()
        for (i in 0..8) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 8 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            app.activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, action, x - i * alert.width / 10f, at[1] + alert.height / 2f, 0))
        }
        assertNull(app.settle(500).find(message)) // gone 1.5 s after it showed; its countdown runs 4 s
    }
}
