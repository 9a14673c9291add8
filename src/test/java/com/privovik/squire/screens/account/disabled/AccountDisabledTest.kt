package com.privovik.squire.screens.account.disabled

import android.content.Intent
import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the app's start: a customer whose account the backend marks disabled signs in and is shown its screen; restoring writes to support. */
@RunWith(RobolectricTestRunner::class)
class AccountDisabledTest {
    @Test
    fun aDisabledAccountIsShownItsScreenAndAsksSupportToRestoreIt() {
        val app = RunningApp()
        app.tap("Sign up / Sign in").tap("Sign in").type("sam@example.com").tap("#acceptInput")
        app.type("{code:sam@example.com}", "#verificationCodeTextField")
        listOf("Sam Lee", "sam@example.com", "Disabled on").forEach { app.waitFor(it) }

        app.tap("Restore account")
        val mail = generateSequence { shadowOf(app.activity).nextStartedActivity }.first { it.action == Intent.ACTION_SENDTO }
        assertEquals("Restore Account: sam@example.com", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
