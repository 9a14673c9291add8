package com.privovik.squire.screens.account.deletion

import com.privovik.squire.android.RunningApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: the account's deletion chosen and confirmed; the customer is signed out and can't sign in again. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    @Test
    fun theAccountIsDeletedAndTheCustomerSignedOut() {
        val app = RunningApp().signIn().menu("#profileItem").tap("#deleteAccountButton")
        app.tap("Delete my account").tap("#buttonAction")
        app.waitFor("Sign up / Sign in")

        app.tap("Sign up / Sign in").tap("Sign in").type("alex@example.com").tap("#acceptInput")
        app.waitFor("No account found for alex@example.com")
    }
}
