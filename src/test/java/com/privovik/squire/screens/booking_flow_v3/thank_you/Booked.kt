package com.privovik.squire.screens.booking_flow_v3.thank_you

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.payWithNewCard
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.SquireRecyclerView

/** From home, signed in: a haircut with Marcus Reed at a time he offers (the second: the first may start meanwhile), agreed to and paid by a new card, booked: the thank-you screen. */
fun RunningApp.bookAHaircut(): RunningApp {
    tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available time")
    tap(laterTime()).tap("Continue to payment")
    tap("I agree").settle(1000).tap("Yes").settle(1000).tap("Yes").payWithNewCard()
    // the confirm screen's own list (another screen's list has the same id)
    (generateSequence(waitFor("Add promo code or gift card")) { it.parent as? View }.first { it is RecyclerView } as RecyclerView)
        .let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
    settle(500).tap("Book").waitFor("You're booked!", 30_000)
    return this
}

/** The thank-you screen's list (under its [title]), scrolled to its first row that [row] picks. */
fun RunningApp.thankYouRow(title: String = "You're booked!", row: (SquireListItem) -> Boolean): RunningApp {
    val list = (waitFor(title).parent as View).findViewById<SquireRecyclerView>(R.id.list)
    list.scrollToPosition(list.adapter.items.indexOfFirst(row).also { check(it >= 0) { "no such row in ${list.adapter.items}" } })
    return settle()
}
