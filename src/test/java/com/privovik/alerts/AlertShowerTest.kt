package com.privovik.alerts

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An error from a backend call shown on top of the screen as its text, and swiped away before its countdown ends. */
@RunWith(RobolectricTestRunner::class)
class AlertShowerTest {

    @Test
    fun aTakenEmailAtSignUpIsAlertedAndSwipedAway() {
        val app = RunningApp()
        app.tap("Sign up / Sign in").tap("Sign up").type("alex@example.com", "#emailInput").type("barber42", "#passwordInput")
        app.tap("#continueButton").type("Nia", "#firstNameInput").type("Long", "#lastNameInput").type("2125550142", "#phone")
        val message = app.tap("#continueButton").waitFor("An account with this email already exists")

        // the finger goes down on the alert and moves it off the screen sideways, as a user swipes
        val row = generateSequence(message) { it.parent as? View }.first { it.parent is RecyclerView }
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val x = at[0] + row.width / 2f
        val y = at[1] + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, dx: Float, dt: Long) =
            app.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(start, start + dt, action, x + dx, y, 0))
        touch(MotionEvent.ACTION_DOWN, 0f, 0)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, i * row.width / 10f, i * 16L)
        touch(MotionEvent.ACTION_UP, row.width.toFloat(), 176)

        app.settle(1000)
        assertNull(app.find("An account with this email already exists"))
    }
}
