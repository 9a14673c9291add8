package com.privovik.squire.screens.home.locations

import com.privovik.squire.android.RunningApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home's shops from the app's start: both shops of the brand shown, one chosen, and booking opens at that shop. */
@RunWith(RobolectricTestRunner::class)
class HomeLocationsTest {
    @Test
    fun theShopsAreShownAndOneIsChosenToBookAt() {
        val app = RunningApp()
        app.waitFor("100 Broadway")
        app.tap("250 Atlantic Ave Unit 2").waitFor("Luis Ortega") // the barber of Squire Brooklyn only
    }
}
