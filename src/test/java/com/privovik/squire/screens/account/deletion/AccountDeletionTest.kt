package com.privovik.squire.screens.account.deletion

import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: the account's deletion chosen and confirmed; the backend deletes it and the customer is signed out. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    @get:Rule
    val crash = MainThreadCrash()

    @Test
    fun theAccountIsDeletedAndTheCustomerSignedOut() {
        val app = RunningApp().signIn().menu("Profile").tap("Delete or disable account")
        app.tap("Delete my account").tap("Delete account").waitFor("Sign up / Sign in")
        assertNull(app.find("#buttonMenu"))
    }
}
