package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The booking walk from home, signed in: barber, service, time, the cart in step, agreements, confirm with a new card, booked:
 * the thank-you screen lists the appointment; its close goes home, where the review prompt of a first booking is closed
 * and the new booking is the next visit.
 */
@RunWith(RobolectricTestRunner::class)
class BookingWalkTest {

    @Test
    fun aHaircutIsBookedFromHomeToThankYou() {
        val app = RunningApp().signIn()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available time")
        val slot = app.bookLaterTime("Marcus Reed", "Haircut", "$45")
        app.waitFor("Confirmation code") // the screen slides in
        // the thank-you list's first rows: the barber and the service, the day at the chosen time, the confirmation code
        val rows = app.texts().dropWhile { it != "You're booked!" }
        val at = " at " + slot.replace(":00 ", " ") // a time on the hour shows without its minutes
        assertTrue(rows.toString(), rows.containsAll(listOf("Marcus Reed", "Haircut", "Confirmation code")) && rows.any { it.endsWith(at) })

        // closed: after a first completed booking the app asks for a review on home; the user closes it and finds the new visit
        app.tap("#closeButton").waitFor("How do you like the app?")
        app.tap("#close").waitFor("Next visit")
        assertTrue(app.texts().toString(), app.texts().any { it.startsWith("Next visit") && slot in it })
    }
}
