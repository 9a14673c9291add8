package com.privovik.squire.screens.booking_flow_v3.choose_time

import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.CalendarView
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.payWithNewCard
import com.privovik.squire.screens.booking_flow_v3.debugFlagsOn
import com.privovik.squirecutzconnect.R
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** A group booked in the app: a guest added to a timed cart, each given a time on the group screen, paid by card, booked. */
@RunWith(RobolectricTestRunner::class)
class GroupTimeTest {

    @Test
    fun aGuestIsAddedAndTheGroupIsBookedTogether() {
        debugFlagsOn("group-appointments")
        val app = RunningApp().signIn()
        // the minimized cart's buttons are disabled: its header opens it
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("#header_background").tap("Choose time").waitFor("available time")
        app.tap(app.laterTime()).tap("#header_background")
        // A timed cart offers a guest: the shop's barber (a rental shop's) and a service for them; the first appointment stays.
        app.tap("Add a guest").tap("Beard Trim").waitFor("\$70")
        // The group time screen (its appointment rows) opens; Marcus's next working day is taken there (whole days free, at any hour).
        app.tap("#header_background").tap("Choose time").waitFor("#duration")
        val day = generateSequence(LocalDate.now(ZoneId.of("America/New_York")).plusDays(1)) { it.plusDays(1) }
            .first { it.dayOfWeek != DayOfWeek.SUNDAY }
        (app.waitFor("#weekCalendar") as CalendarView).scrollToDate(day)
        app.settle().tap(day.dayOfMonth.toString()).waitFor(day.format(DateTimeFormatter.ofPattern("EEEE, MMMM d", Locale.US)))
        val screen = app.settle(1000).texts().takeWhile { it != "View order" }
        assertTrue(screen.toString(), "Haircut" in screen && "Beard Trim" in screen)
        // Each appointment takes a time of its own: the first's, then the guest's from the last grid.
        val list = app.waitFor("#timesContent") as RecyclerView
        app.tap(app.texts().first { it.matches(Regex("\\d{1,2}:\\d{2} [AP]M")) }).settle(1000)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        app.settle()
        list.getChildAt(list.childCount - 1).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        app.settle(1000).tap("#header_background").tap("Continue to payment").tap("I agree").settle(1000).tap("Yes").settle(1000).tap("Yes")
        app.payWithNewCard()
        (app.waitFor("#list") as RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        app.settle(500).tap("Book").waitFor("You're booked!", 20_000)
        // one order holds both appointments; the thank-you list shows the first (the customer's haircut)
        assertEquals(2, JSONArray(BackendServer.sales("cust-1")).let { it.getJSONObject(it.length() - 1) }.getJSONArray("items").length())
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Marcus Reed", "Haircut")))
    }
}
