/*
 * Takes a signed-in customer to the confirm screen with a Haircut at a later time and a new card.
 * A bad code is rejected, welcome10 is applied, and the promo row is then swiped away. Each change
 * is checked both on screen, through the totals at the list's end, and in the backend cart's
 * promoCode field.
 */
package com.privovik.squire.screens.booking_flow_v3.promo

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.payWithNewCard
import com.privovik.squire.screens.booking_flow_v3.cart.backendCart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** On confirm (signed in, a new card): a wrong promo code refused, WELCOME10 applied (the total drops), then swiped away. */
@RunWith(RobolectricTestRunner::class)
class BookingPromoCodeTest {

    @Test
    fun promoCodeAppliedAndRemoved() {
        val app = RunningApp().signIn()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available time")
        app.tap(app.laterTime())
        app.tap("Continue to payment").tap("I agree").settle(1000).tap("Yes").settle(1000).tap("Yes").payWithNewCard()
        // The confirm screen's RecyclerView, found by walking up the parents from the code row.
        val list = list(app.find("Add promo code or gift card")!!)
        // Scrolls to the last row, where the totals sit, and settles so they are bound before they
        // are read.
        val bottom = { list.scrollToPosition(list.adapter!!.itemCount - 1); app.settle(500) }
        bottom().waitFor("$49.96")

        app.tap("Add promo code or gift card").type("nope", "#codeInput").tap("Apply")
        app.waitFor("The promo code is not valid")
        // Typed in lower case; the backend cart is expected to hold it upper-cased.
        app.type("welcome10", "#codeInput").tap("Apply")
        backendCart(app) { it.optString("promoCode") == "WELCOME10" }
        bottom()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("-$4.50", "$45.46")) && "$49.96" !in app.texts())

        swipeLeft(app.find("-$4.50")!!)
        app.settle(1000)
        bottom().waitFor("$49.96")
        assertTrue(app.texts().toString(), "-$4.50" !in app.texts())
        backendCart(app) { it.isNull("promoCode") }
    }

    private fun list(view: View) = generateSequence(view) { it.parent as? View }.first { it is RecyclerView } as RecyclerView

    /** Swipes the list row holding [view] to the left, as a finger does. */
    private fun swipeLeft(view: View) {
        val list = list(view)
        // The row is the ancestor of view whose parent is the list itself, so the swipe uses the
        // row's own bounds.
        val row = generateSequence(view) { it.parent as? View }.first { it.parent === list }
        val t = SystemClock.uptimeMillis()
        // Down at 90% of the row's width, moving to 80% and 50%, and up at 10%, 50 ms apart and
        // all at the row's vertical middle: a leftward drag across most of the row.
        listOf(MotionEvent.ACTION_DOWN to .9f, MotionEvent.ACTION_MOVE to .8f, MotionEvent.ACTION_MOVE to .5f, MotionEvent.ACTION_UP to .1f)
            .forEachIndexed { i, (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, action, row.width * x, row.top + row.height / 2f, 0)) }
    }
}
