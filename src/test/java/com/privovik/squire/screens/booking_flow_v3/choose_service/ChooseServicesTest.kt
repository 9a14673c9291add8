/*
 * Drives the app to Marcus Reed's Haircut and checks that the Total row follows the picks: $45 at
 * first, then $70 with Beard Trim added, then $45 again once Beard Trim is unpicked.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChooseServicesTest {

    @Test
    fun servicesArePickedWithAnAddOnAndUnpickedAndTheTotalFollows() {
        val app = RunningApp()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").waitFor("Add-ons")
        // The total is read as the text that comes right after the Total label, in the screen's
        // text order.
        fun total() = app.texts().let { it[it.indexOf("Total") + 1] }
        assertEquals("\$45", total())
        app.tap("Beard Trim").waitFor("+ Beard Trim")
        assertEquals("\$70", total())
        app.tap("Beard Trim").settle(1500)
        assertEquals(app.texts().toString(), "\$45", total())
    }
}
