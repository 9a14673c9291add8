package com.privovik.squire.screens.booking_flow_v3.confirm.main

import com.privovik.squire.android.RunningApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On confirm (signed in, a new card): WELCOME10, then the gift card GIFT75: the promo is kept beside the gift card, which
 * pays the rest; booked, the thank-you shows the promo once (no discount besides it) and the gift card.
 */
@RunWith(RobolectricTestRunner::class)
class BookingPromoThenGiftCardTest {

    @Test
    fun aPromoIsKeptWhenAGiftCardIsAdded() {
        val app = RunningApp().signIn().toConfirmWithNewCard()
        app.applyCode("WELCOME10").waitFor("-$4.50")
        app.applyCode("GIFT75").waitFor("-$45.46")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Promo", "-$4.50", "Gift card", "$0")))

        app.tap("Book").waitFor("You're booked!", 30_000)
        app.waitFor("Confirmation code")
        val rows = app.texts()
        assertTrue(rows.toString(), rows.containsAll(listOf("Promo", "Gift card", "-$45.46")) && "Discount" !in rows)
        assertEquals(rows.toString(), 1, rows.count { it == "-$4.50" })
    }
}
