/*
 * Walks the cart from home for a signed-in user: a barber, Haircut with the Beard Trim add-on,
 * then a later time. It checks both the app's cart text and the backend's latest cart. Going back,
 * Beard Trim is tapped off and Hot Towel Shave on. The same two checks run again, and deleting the
 * cart returns to the barber list with no trace of the add-on. backendCart polls BackendServer
 * until its newest cart matches, since the app's request may still be in flight.
 */
package com.privovik.squire.screens.booking_flow_v3.cart

import com.privovik.squire.android.RunningApp
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

/** The cart from home, signed in: its add-on swapped (one service removed, another added) and then the cart deleted. */
@RunWith(RobolectricTestRunner::class)
class BookingCartTest {

    @Test
    fun cartItemsChangedAndCartDeleted() {
        val app = RunningApp().signIn()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Beard Trim")
        chooseALaterTime(app)
        assertTrue(app.texts().containsAll(listOf("Haircut", "+ Beard Trim", "$70")))
        backendCart(app) { services(it) == listOf("Haircut", "Beard Trim") }

        // The test relies on tapping a chosen add-on again to remove it.
        app.back().tap("Beard Trim").tap("Hot Towel Shave")
        assertTrue(app.texts().containsAll(listOf("+ Hot Towel Shave", "$95")) && "+ Beard Trim" !in app.texts())
        chooseALaterTime(app)
        // The predicate must match the new service list, so an older cart still shown by the
        // backend does not pass.
        backendCart(app) { services(it) == listOf("Haircut", "Hot Towel Shave") }

        app.tap("Delete cart").waitFor("Choose a barber")
        assertFalse(app.texts().toString(), app.texts().any { it.contains("Hot Towel Shave") || it == "$95" })
    }

    private fun chooseALaterTime(app: RunningApp) {
        app.tap("Choose time").waitFor("available time")
        app.tap(app.laterTime()).waitFor("Continue to payment")
    }

    /**
     * Reads the names of the first item's sub-items, in order.
     */
    private fun services(cart: JSONObject) = cart.getJSONArray("items").getJSONObject(0).getJSONArray("subItems")
        .let { s -> (0 until s.length()).map { s.getJSONObject(it).getString("name") } }
}

/** The last cart the backend stand-in keeps, once [done] holds for it (the app's request may still be on its way). */
fun backendCart(app: RunningApp, done: (JSONObject) -> Boolean): JSONObject {
    // At most 100 tries with 100 ms settles between them, about ten seconds in all.
    repeat(100) {
        // Only the newest cart, the last array element, is tested and returned.
        JSONArray(BackendServer.carts()).let { if (it.length() > 0 && done(it.getJSONObject(it.length() - 1))) return it.getJSONObject(it.length() - 1) }
        app.settle(100)
    }
    // The failure message lists every cart the backend holds.
    error("the backend's carts: ${BackendServer.carts()}")
}
