package com.privovik.squire.screens.auth_flow.sign_in

import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import com.privovik.squireui.inputs.VerificationCodeTextfield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A guest who looked a booking up signs in by the code sent to its phone; a wrong code is cleared and said to be not valid first. */
@RunWith(RobolectricTestRunner::class)
class SignInByPhoneTest {
    @Test
    fun signsInWithAPhoneCodeAfterAWrongOne() {
        val app = RunningApp().tap("Find your appointment").type("100003", "#fieldVerificationCode")
        app.waitFor("Upcoming")
        app.tap("Sign in").tap("#buttonContinueWithPhone").waitFor("ending in 0123")
        val field = app.find("#verificationCodeTextField") as VerificationCodeTextfield
        app.type("000000", "#verificationCodeTextField").settle(3000)
        assertEquals("", field.input.text.toString())
        app.waitFor("This code is not valid")

        app.type("{code:+12125550123}", "#verificationCodeTextField").waitFor("#buttonMenu")
        assertTrue(SquireApp.scope.getInstance(AuthManager::class.java).getAuthState() is AuthState.SignedIn)
    }
}
