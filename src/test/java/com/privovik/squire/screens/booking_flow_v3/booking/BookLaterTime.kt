package com.privovik.squire.screens.booking_flow_v3.booking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.payWithNewCard
import org.junit.Assert.assertTrue

/**
 * From the time screen: a later time, the cart then showing [cart], the agreements, a new card, and confirm's Book, up to the
 * thank-you screen; the time chosen.
 */
fun RunningApp.bookLaterTime(vararg cart: String): String {
    val slot = laterTime()
    tap(slot).waitFor("Continue to payment")
    assertTrue(texts().containsAll(cart.toList()))
    tap("Continue to payment").tap("I agree").settle(1000).tap("Yes").settle(1000).tap("Yes").payWithNewCard()
    // the confirm screen's own list (another screen's list has the same id)
    val list = generateSequence(waitFor("Add promo code or gift card")) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
    list.scrollToPosition(list.adapter!!.itemCount - 1)

    settle(500).tap("Book").waitFor("You're booked!", 30_000)
    return slot
}
