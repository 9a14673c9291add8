package com.privovik.squire.screens.account.deletion

import com.privovik.squire.android.RunningApp
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: disabling the account chosen and confirmed from the same screens; the customer is signed out, and signing in again meets the disabled account. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionDisableTest {
    @get:Rule
    val crash = MainThreadCrash()

    @Test
    fun theAccountIsDisabledAndTheCustomerSignedOutToIt() {
        val app = RunningApp().signIn().menu("Profile").tap("Delete or disable account")
        app.tap("Disable my account").waitFor("Disable your account?")
        app.tap("Disable account").tap("Sign up / Sign in").tap("Sign in").type("alex@example.com").tap("#acceptInput")
        app.type("{code:alex@example.com}", "#verificationCodeTextField").waitFor("Disabled on")
    }
}
