package com.privovik.squire.screens.booking_flow_v3.booking

import androidx.recyclerview.widget.RecyclerView
import com.privovik.squire.android.RunningApp
import com.privovik.squireui.inputs.SquireCardInput
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The booking walk from home, signed in: barber, service, time, the cart in step, agreements, confirm with a new card, booked. */
@RunWith(RobolectricTestRunner::class)
class BookingWalkTest {

    @Test
    fun aHaircutIsBookedFromHomeToThankYou() {
        val app = RunningApp().signIn()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available times")
        app.tap(app.texts().first { it.matches(Regex("\\d+:\\d\\d [AP]M")) })
        app.waitFor("Continue to payment")
        assertTrue(app.texts().containsAll(listOf("Marcus Reed", "Haircut", "$45")))
        app.tap("Continue to payment").tap("I agree").settle(1000).tap("Yes").settle(1000).tap("Yes")
        app.tap("Credit / debit card")
        (app.waitFor("#squireCardInput") as SquireCardInput).setCardDetails(12, 2031, "4242424242424242", "123", "10001")
        app.settle(500).tap("#button").waitFor("•••• 4242", 30_000)
        (app.waitFor("#list") as RecyclerView).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        app.settle(500).tap("Book").waitFor("You're booked!", 20_000)
        assertTrue(app.texts().toString(), app.texts().any { it.contains("Marcus Reed") })
    }
}
