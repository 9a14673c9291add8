/*
 * Opens Marcus Reed's services and filters them through the header, first to the Beard category
 * and then back to all categories. After each step it checks which of the three known services are
 * listed, and in what order.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceCategoryFilterTest {

    @Test
    fun theHeaderOpensTheCategoryFilterAndTheListShowsTheChosenCategorysServices() {
        val app = RunningApp()
        app.tap("Book now").tap("Marcus Reed").waitFor("Hot Towel Shave")
        val services = listOf("Haircut", "Beard Trim", "Hot Towel Shave")
        // Keeps only the three service names, in screen order, so the check ignores headers,
        // prices and every other text.
        fun shown() = app.texts().filter { it in services }
        // the filter unfolds over the header, a row at a time
        app.tap("All categories").settle(1000)
        app.tap("Beard").settle(1000)
        assertEquals(app.texts().toString(), listOf("Beard Trim", "Hot Towel Shave"), shown())
        app.tap("Beard").settle(1000)
        app.tap("All categories").settle(1000)
        assertEquals(app.texts().toString(), services, shown())
    }
}
