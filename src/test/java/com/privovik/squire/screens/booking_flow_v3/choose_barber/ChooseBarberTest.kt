package com.privovik.squire.screens.booking_flow_v3.choose_barber

import com.privovik.squire.android.RunningApp
import com.privovik.squireui.list.SquireRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChooseBarberTest {

    @Test
    fun aBarbersPhotosAreSeenAndAHiddenBarberIsUnlockedAndHisOneServiceChosen() {
        val app = RunningApp()
        app.tap("Book now").waitFor("Marcus Reed")
        app.tap("#barberInfo")
        assertEquals(2, (app.waitFor("#listView") as SquireRecyclerView).adapter.itemCount)
        app.back().tap("Dana Cole").type("1111", "#codeInput").tap("Unlock").waitFor("Incorrect passcode")
        app.type("4321", "#codeInput").tap("Unlock")
        // Dana takes one service at a time: her choice goes on to the times, with no error on the way
        app.tap("Beard Trim").waitFor("Choose time")
        assertFalse(app.texts().toString(), "Something went wrong. Please try again." in app.texts())
        app.tap("Choose time").waitFor("available time")
        // a barber unlocked once in this run is chosen again, in a new booking, with no passcode
        app.back().back().back().tap("Book now").tap("Dana Cole").waitFor("Beard Trim")
    }
}
