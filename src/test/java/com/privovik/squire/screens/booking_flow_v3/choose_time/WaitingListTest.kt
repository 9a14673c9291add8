package com.privovik.squire.screens.booking_flow_v3.choose_time

import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.payWithNewCard
import com.privovik.squire.screens.booking_flow_v3.debugFlagsOn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import java.time.LocalDate

/** A day with no free time left offers its waiting list; the customer joins it with a card and is told their place in line. */
@RunWith(RobolectricTestRunner::class)
class WaitingListTest {

    @Test
    fun aFullDayOffersTheWaitingListAndTheCustomerJoinsIt() {
        debugFlagsOn("waiting-lists")
        // Jo has booked up Marcus's next working day.
        val day = LocalDate.parse(BackendServer.bookUp("barber-1", "cust-3"))
        val app = RunningApp().signIn()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available time")
        // The week row is swiped to that day (the first free day may be in the next week), and the day is tapped.
        (app.waitFor("#weekCalendar") as CalendarView).scrollToDate(day)
        app.settle().tap(day.dayOfMonth.toString()).waitFor("No available times")
        app.tap("Waiting list").tap("#button_to_payment").tap("I agree").settle(1000).tap("Yes").settle(1000).tap("Yes")
        app.payWithNewCard()
        (app.waitFor("#list") as RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        app.settle(500).tap("Put me on the waiting list").waitFor("You're on the waiting list", 20_000)
        // the thank-you list's info: whose waiting list, and the customer's place in line (the first)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Your place in line", "1")) && app.texts().any { it.startsWith("Waiting list with Marcus Reed.") })
        val places = BackendServer.waiting("cust-1")
        assertTrue(places, places.contains("\"day\":\"$day\"") && places.contains("\"barberId\":\"barber-1\""))
    }
}
