/*
 * With group appointments and their announcement on, opening the cart from the Haircut screen
 * shows the Book for a group modal. After Got it, opening the cart again must not show the modal a
 * second time.
 */
package com.privovik.squire.screens.booking_flow_v3.new_feature

import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.debugFlagsOn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewFeatureModalTest {

    @Test
    fun theGroupAppointmentModalShowsOnceFromTheCart() {
        debugFlagsOn("group-appointments", "announce-group-appointments")
        val app = RunningApp()
        // Group appointments on: the cart is the v2 sheet; its first tap announces the feature.
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("#header_background").waitFor("Book for a group")
        app.tap("Got it").settle(1000)
        assertTrue(app.texts().toString(), app.texts().none { "Book for a group" in it })
        // The 1500 ms settle leaves the modal time to appear, had it been going to.
        app.tap("#header_background").settle(1500)
        assertTrue(app.texts().toString(), app.texts().none { "Book for a group" in it })
    }
}
