package com.privovik.alerts

import android.view.View
import com.privovik.squire.android.RunningApp
import com.privovik.squirecutzconnect.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An error from a backend call, turned into its text, shown on top of the screen by the alert shower. */
@RunWith(RobolectricTestRunner::class)
class AlertShowerTest {

    @Test
    fun aTakenEmailAtSignUpIsAlertedOnTop() {
        val app = RunningApp()
        app.tap("Sign up / Sign in").tap("Sign up").type("alex@example.com", "#emailInput").type("barber42", "#passwordInput")
        app.tap("#continueButton").type("Nia", "#firstNameInput").type("Long", "#lastNameInput").type("2125550142", "#phone")
        app.activity.findViewById<View>(R.id.continueButton).performClick()

        val alert = app.glimpse("An account with this email already exists")
        val alerts = app.activity.findViewById<View>(R.id.alertsContainer)
        assertTrue(generateSequence(alert) { it.parent as? View }.any { it === alerts })
    }
}
