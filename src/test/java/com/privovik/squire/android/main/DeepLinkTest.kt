package com.privovik.squire.android.main

import android.content.Intent
import android.net.Uri
import com.privovik.squire.android.RunningApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A reservation link opened while the app runs (signed out) shows that appointment on home. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Test
    fun aReservationLinkOpensItsAppointment() {
        val app = RunningApp()
        app.waitFor("250 Atlantic Ave")
        app.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://squire.example/appointment-confirmation/100003")))
        app.waitFor("Next visit")
    }
}
