package com.privovik.squire.screens.booking_flow_v3.choose_time

import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.debugFlagsOn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupTimeTest {

    @Test
    fun aGuestIsAddedAndTheGroupIsTimedTogether() {
        debugFlagsOn("group-appointments")
        val app = RunningApp()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available times")
        app.tap(app.texts().first { it.matches(Regex("\\d{1,2}:\\d{2} [AP]M")) }).tap("#header_background")
        // A timed cart offers a guest: barber and service for them; the first appointment stays.
        app.tap("Add a guest").tap("Marcus Reed").tap("Beard Trim").waitFor("\$70")
        // The time screen now holds both appointments.
        app.tap("Choose time").waitFor("Show all")
        val screen = app.texts().takeWhile { it != "View order" }
        assertTrue(screen.toString(), "Haircut" in screen && "Beard Trim" in screen)
    }
}
