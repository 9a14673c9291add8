package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Book again on a past visit's details: the time screen for the same barber and service, the cart showing them once a time is
 * chosen, confirm, booked: the thank-you screen, and the new visit upcoming in My appointments.
 */
@RunWith(RobolectricTestRunner::class)
class RebookTest {

    @Test
    fun aPastVisitIsBookedAgain() {
        val app = RunningApp().signIn().menu("#appointmentsItem")
        // the seed's haircut with Marcus Reed a week ago, at 10 AM
        val day = DateTimeFormatter.ofPattern("MMM d", Locale.US).format(LocalDate.now(ZoneId.of("America/New_York")).minusDays(7))
        app.tap("$day, 10:00 AM").tap("Book again").waitFor("available time")
        val slot = app.bookLaterTime("Marcus Reed", "Haircut", "$45")
        app.waitFor("Confirmation code")
        app.tap("#closeButton").waitFor("How do you like the app?") // asked after a completed booking
        app.tap("#close").waitFor("Book new appointment") // back on the list it was booked from; opened again, it is loaded anew
        app.back().menu("#appointmentsItem").waitFor("Upcoming")
        val upcoming = app.texts().dropWhile { it != "Upcoming" }.takeWhile { it != "Past" }
        assertTrue(upcoming.toString(), upcoming.count { it == "Marcus Reed at Squire Downtown" } == 2 && upcoming.any { it.endsWith(", $slot") })
    }
}
