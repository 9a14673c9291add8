package com.privovik.squire.screens.booking_flow_v3.thank_you

import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.debugFlagsOn
import com.privovik.squire.screens.booking_flow_v3.thank_you.adapter.BookingThankYouTipChangeListItem
import com.privovik.squireui.list.delegates.LeftRightTextsListItem
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import java.util.Locale

/**
 * Late tipping (its flag on; Marcus Reed takes tips after the visit): on the thank-you screen the tip is changed to 30%;
 * the backend's order gets it (30% of the $45 haircut) and the screen's total follows the backend's.
 */
@RunWith(RobolectricTestRunner::class)
class LateTippingTest {

    @Test
    fun theTipIsChangedAfterBooking() {
        debugFlagsOn("flexible-tipping")
        val app = RunningApp().signIn().bookAHaircut()
        app.thankYouRow { it is BookingThankYouTipChangeListItem }.tap("30%")

        var order = JSONObject()
        repeat(100) { if (order.optJSONArray("tips")?.getJSONObject(0)?.getLong("amount") != 1350L) order = sale(app) }
        assertEquals(order.toString(), 1350L, order.getJSONArray("tips").getJSONObject(0).getLong("amount"))
        val total = String.format(Locale.US, "$%.2f", order.getLong("total") / 100.0)
        app.thankYouRow { (it as? LeftRightTextsListItem)?.id == "TotalPrice" }.waitFor(total)
    }

    /** The customer's newest order, as the backend answers it. */
    private fun sale(app: RunningApp) = JSONArray(BackendServer.sales("cust-1")).let { it.getJSONObject(it.length() - 1) }.also { app.settle(100) }
}
