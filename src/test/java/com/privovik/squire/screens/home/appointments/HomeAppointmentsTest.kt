package com.privovik.squire.screens.home.appointments

import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's appointments from the app's start: the next booking with its own shop, one opened, a new booking started. */
@RunWith(RobolectricTestRunner::class)
class HomeAppointmentsTest {
    @Test
    fun theNextBookingIsShownOpenedAndANewOneStarted() {
        val app = RunningApp().signIn()
        app.waitFor("Next visit")
        app.waitFor("with Marcus R.")
        // appt-3 is Marcus at Squire Downtown (100 Broadway); the past visit at Brooklyn is not home's card
        app.waitFor("100 Broadway")
        assertFalse(app.texts().any { "Brooklyn" in it })

        app.tap("with Marcus R.").waitFor("Reschedule")
        app.back().waitFor("Next visit")
        app.tap("Book now").waitFor("Any barber") // the booking flow opens
    }
}
