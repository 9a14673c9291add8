package com.privovik.squire.screens.booking_flow_v3

import android.content.Context
import android.widget.TextView
import com.privovik.squire.android.RunningApp
import com.privovik.squireui.list.SquireRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The booking choices from the app's start (home, against the backend stand-in): a location, services, a barber,
 * a time, and the new-feature modal. Flags the stand-in's remote config answers false are switched on in the
 * debug panel's override store, before the start, as a tester does.
 */
@RunWith(RobolectricTestRunner::class)
class BookingChoicesTest {

    private fun flagsOn(vararg keys: String) = RuntimeEnvironment.getApplication()
        .getSharedPreferences("OverridableConfigProvider", Context.MODE_PRIVATE).edit()
        .putBoolean("isEnabled", true).apply { keys.forEach { putBoolean(it, true) } }.commit()

    private fun RunningApp.text(id: String) = (waitFor(id) as TextView).text.toString()

    @Test
    fun aLocationIsFoundByNameSeenOnTheMapOpenedAndChosen() {
        flagsOn("MapSearch")
        val app = RunningApp()
        // Home's search opens the booking flow on the shops list with the search over it.
        app.tap("Search").waitFor("250 Atlantic Ave")
        app.type("Downtown", "#suggestionsSearch").tap("Squire Downtown")
        app.waitFor("About this location")
        assertFalse(app.texts().toString(), app.texts().any { "Atlantic" in it })
        assertEquals("New York", app.text("#addressText"))
        app.tap("About this location").tap("Book at Squire Downtown")
        app.waitFor("Marcus Reed")
    }

    @Test
    fun barberPhotosAreSeenAndAHiddenBarberIsUnlockedAndChosen() {
        val app = RunningApp()
        app.tap("Book now").waitFor("Marcus Reed")
        app.tap("#barberInfo")
        assertEquals(2, (app.waitFor("#listView") as SquireRecyclerView).adapter.itemCount)
        app.back().tap("Dana Cole").type("4321", "#codeInput").tap("#unlockButton")
        app.waitFor("Beard Trim")
    }

    @Test
    fun servicesArePickedWithAddOnsAndUnpickedAndTheTotalFollows() {
        val app = RunningApp()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut")
        app.waitFor("\$45")
        app.tap("Beard Trim").waitFor("\$70")
        app.tap("Beard Trim").waitFor("\$45")
    }

    @Test
    fun aTimeIsChosenOnAFreeDayWithAnyBarber() {
        val app = RunningApp()
        app.tap("Book now").tap("Any barber").tap("Haircut").tap("Choose time")
        app.waitFor("available times")
        app.tap("2:00 PM")
        assertTrue(app.texts().toString(), app.texts().any { "2:00 PM" in it })
    }

    @Test
    fun theNewFeatureModalShowsOnceForGroupAppointments() {
        flagsOn("group-appointments", "announce-group-appointments")
        val app = RunningApp()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut")
        app.tap("#headerBackground").tap("Got it")
        assertFalse(app.texts().contains("Book for a group"))
    }
}
