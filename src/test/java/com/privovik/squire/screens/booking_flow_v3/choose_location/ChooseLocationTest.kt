package com.privovik.squire.screens.booking_flow_v3.choose_location

import android.widget.TextView
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.debugFlagsOn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChooseLocationTest {

    @Test
    fun aLocationIsFoundByNameSeenOnTheMapOpenedAndChosen() {
        debugFlagsOn("MapSearch")
        val app = RunningApp()
        // Home's search opens the booking flow on the brand's shops with the search over them.
        app.tap("Search").waitFor("100 Broadway")
        assertEquals("New York", (app.waitFor("#addressText") as TextView).text.toString())
        // The field takes typing once its first (empty) text has settled (400 ms).
        app.waitFor("#suggestionsSearch").also { app.settle(600) }
        app.type("Brooklyn", "#suggestionsSearch").tap("Squire Brooklyn")
        // The found shop now leads the list (the map row above had left no room for it).
        app.waitFor("250 Atlantic Ave")
        app.tap("About this location").tap("Book at")
        app.waitFor("Luis Ortega")
    }
}
