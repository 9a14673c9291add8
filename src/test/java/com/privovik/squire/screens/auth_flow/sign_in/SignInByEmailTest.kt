package com.privovik.squire.screens.auth_flow.sign_in

import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From home: the email typed as the username, the code sent to it, home signed in and the auth manager told. */
@RunWith(RobolectricTestRunner::class)
class SignInByEmailTest {
    @Test
    fun signsInWithAnEmailCode() {
        val app = RunningApp().tap("Sign up / Sign in").tap("Sign in").type("alex@example.com").tap("#acceptInput")
        app.waitFor("Enter the code we sent to alex@example.com")
        app.type("{code:alex@example.com}", "#verificationCodeTextField").waitFor("#buttonMenu")
        val state = SquireApp.scope.getInstance(AuthManager::class.java).getAuthState() as AuthState.SignedIn
        assertEquals("cust-1", state.customer.id)
    }
}
