package com.privovik.squire.screens.booking_flow_v3.confirm.main

import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.payWithNewCard
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On confirm (signed in, a new card): the seed's gift card GIFT75 ($75) pays the whole haircut ($49.96), booked with it
 * (the thank-you's gift card row); the next booking's confirm takes only the rest of its balance ($25.04) off.
 */
@RunWith(RobolectricTestRunner::class)
class BookingGiftCardTest {

    @Test
    fun aGiftCardPaysAndItsBalanceGoesDown() {
        val app = RunningApp().signIn().toConfirmWithNewCard()
        // the contact card opens Edit your info; closed unchanged, the card is still there and opens it again
        app.scroll("Alex Morgan").tap("Alex Morgan").waitFor("#emailInput")
        app.back().scroll("Alex Morgan").tap("Alex Morgan").waitFor("#emailInput")
        app.back()
        app.applyCode("GIFT75").waitFor("-$49.96")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Gift card", "$0")))

        app.tap("Book").waitFor("You're booked!", 30_000)
        app.waitFor("Confirmation code")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Gift card", "-$49.96")))

        app.tap("#closeButton").waitFor("How do you like the app?")
        app.tap("#close").tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available time")
        app.tap(app.laterTime())
        app.tap("Continue to payment").tap("•••• 4242")
        app.applyCode("GIFT75").waitFor("-$25.04")
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Gift card", "$24.92")))
    }
}

/** From home, signed in: a haircut with Marcus Reed at a later time, agreed to, on confirm paid by a new card. */
fun RunningApp.toConfirmWithNewCard(): RunningApp {
    tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available time")
    tap(laterTime())
    return tap("Continue to payment").tap("I agree").settle(1000).tap("Yes").settle(1000).tap("Yes").payWithNewCard()
}

/** On confirm: [code] typed as a promo code or gift card and applied; the list scrolled to its end, the total. */
fun RunningApp.applyCode(code: String): RunningApp =
    scroll("Add promo code or gift card").tap("Add promo code or gift card").type(code, "#codeInput").tap("Apply")
        .settle(1000).scroll("Add promo code or gift card")
