package com.privovik.squire.screens.auth_flow.sign_up_step_2

import com.privovik.squire.android.RunningApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpTakenEmailTest {
    @Test
    fun aTakenEmailShowsTheSignUpError() {
        val app = RunningApp().tap("Sign up / Sign in").tap("Sign up")
        app.type("alex@example.com", "#emailInput").type("barber42", "#passwordInput").tap("#continueButton")
        app.type("Alex", "#firstNameInput").type("Other", "#lastNameInput").type("2125550143", "#phone").tap("#continueButton")
        app.waitFor("An account with this email already exists")
    }
}
