package com.privovik.squire.screens.home.locations

import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's shops from the app's start: both shops shown, the shop search opened and left by back, one shop chosen to book at. */
@RunWith(RobolectricTestRunner::class)
class HomeLocationsTest {
    @Test
    fun theShopsAreShownSearchedAndOneIsChosenToBookAt() {
        val app = RunningApp()
        app.waitFor("100 Broadway")

        app.tap("Search").waitFor("#suggestionsSearch")
        // the search raises the keyboard at its first frame; the first back lowers it
        app.drawn(100).back().back().waitFor("About this location")
        assertNull(app.find("#suggestionsSearch"))
        app.back().waitFor("Book now")

        app.tap("250 Atlantic Ave Unit 2").waitFor("Luis Ortega") // the barber of Squire Brooklyn only
    }
}
