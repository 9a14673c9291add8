package com.privovik.squire.screens.appointment_lookup

import com.privovik.squire.android.RunningApp
import com.privovik.squireui.inputs.VerificationCodeTextfield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signed out, from home: a wrong reservation code is marked and cleared, the right one shows its booking on home. */
@RunWith(RobolectricTestRunner::class)
class AppointmentLookupTest {
    @Test
    fun aBookingIsLookedUpByItsCode() {
        val app = RunningApp().tap("Find your appointment")
        val field = app.type("999999", "#fieldVerificationCode").settle(1500).find("#fieldVerificationCode") as VerificationCodeTextfield
        assertEquals("", field.input.text.toString())

        app.type("100003", "#fieldVerificationCode").waitFor("Upcoming")
        app.waitFor("Marcus")
    }
}
