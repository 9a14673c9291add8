package com.privovik.alerts

import android.os.Looper
import android.view.View
import com.privovik.squire.android.RunningApp
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An error from a backend call, turned into its text, shown on top of the screen by the alert shower. */
@RunWith(RobolectricTestRunner::class)
class AlertShowerTest {

    @Test
    fun aTakenEmailAtSignUpIsAlertedOnTop() {
        val app = RunningApp()
        app.tap("Sign up / Sign in").tap("Sign up").type("alex@example.com", "#emailInput").type("barber42", "#passwordInput")
        app.tap("#continueButton").type("Nia", "#firstNameInput").type("Long", "#lastNameInput").type("2125550142", "#phone")
        app.activity.findViewById<View>(R.id.continueButton).performClick()

        // Robolectric starts the alert's countdown animator from a stale frame time, so it ends at its first frame:
        // look while the main thread runs without moving the clock (no frame is drawn meanwhile)
        val end = System.currentTimeMillis() + 10_000
        var alert: View? = null
        while (alert == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            alert = app.find("An account with this email already exists")
        }
        val alerts = app.activity.findViewById<View>(R.id.alertsContainer)
        assertTrue(generateSequence(alert) { it.parent as? View }.any { it === alerts })
    }
}
