/*
 * Signs in with an email whose account lacks a last name, fills in the extra-details screen, and
 * checks the customer the app signed in with.
 */
package com.privovik.squire.screens.auth_flow.required_information

import com.privovik.squire.android.RunningApp
import com.privovik.squire.android.app.SquireApp
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jo's account lacks a last name: it is asked for after the code, and sent with the sign-in. */
@RunWith(RobolectricTestRunner::class)
class RequiredInformationAfterSignInTest {
    @Test
    fun asksForTheMissingLastNameAndSendsIt() {
        val app = RunningApp().tap("Sign up / Sign in").tap("Sign in").type("jo@example.com").tap("#acceptInput")
        // The details screen appears after the code only because this account has no last name.
        app.type("{code:jo@example.com}", "#verificationCodeTextField").waitFor("A few more details")
        app.type("Rivera", "#lastNameInput").tap("Continue").waitFor("#buttonMenu")
        // The cast fails unless sign-in completed; the customer here is the one the app's auth
        // manager received.
        val state = SquireApp.scope.getInstance(AuthManager::class.java).getAuthState() as AuthState.SignedIn
        assertEquals("Rivera", state.customer.lastName)
    }
}
