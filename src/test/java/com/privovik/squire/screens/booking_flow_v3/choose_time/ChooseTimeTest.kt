/*
 * Books a Haircut with Any barber on tomorrow's date. The day is tapped by its day-of-month number
 * and confirmed by its full heading in US English, then a later time is picked. The cart row,
 * found by tomorrow's short date, must end with " at " plus that time before Continue to payment
 * appears.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time

import android.widget.TextView
import com.privovik.squire.android.RunningApp
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChooseTimeTest {

    @Test
    fun aTimeIsChosenOnAnotherDayWithAnyBarber() {
        val app = RunningApp()
        app.tap("Book now").tap("Any barber").tap("Haircut").tap("Choose time").waitFor("available time")
        // Tomorrow's times replace the first free day's, and the chosen one goes into the cart.
        val day = LocalDate.now().plusDays(1)
        app.tap(day.dayOfMonth.toString()).waitFor(day.format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US)))
        val time = app.laterTime()
        val booked = app.tap(time).waitFor(day.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US))) as TextView
        assertTrue(booked.text.toString(), booked.text.endsWith(" at $time"))
        app.waitFor("Continue to payment")
    }
}
