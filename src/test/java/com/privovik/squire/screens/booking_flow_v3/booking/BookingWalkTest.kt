package com.privovik.squire.screens.booking_flow_v3.booking

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.booking_flow_v3.payWithNewCard
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The booking walk from home, signed in: barber, service, time, the cart in step, agreements, confirm with a new card, booked:
 * the thank-you screen shows the appointment; its close goes home, where the new booking is the next visit.
 */
@RunWith(RobolectricTestRunner::class)
class BookingWalkTest {

    @Test
    fun aHaircutIsBookedFromHomeToThankYou() {
        val app = RunningApp().signIn()
        app.tap("Book now").tap("Marcus Reed").tap("Haircut").tap("Choose time").waitFor("available times")
        val slot = app.texts().first { it.matches(Regex("\\d+:\\d\\d [AP]M")) }
        app.tap(slot).waitFor("Continue to payment")
        assertTrue(app.texts().containsAll(listOf("Marcus Reed", "Haircut", "$45")))
        app.tap("Continue to payment").tap("I agree").settle(1000).tap("Yes").settle(1000).tap("Yes").payWithNewCard()
        // the confirm screen's own list (another screen's list has the same id)
        val list = generateSequence(app.waitFor("Add promo code or gift card")) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        list.scrollToPosition(list.adapter!!.itemCount - 1)

        app.settle(500).tap("Book").waitFor("Add to calendar", 30_000) // the thank-you screen's own row
        val text = { id: String -> (app.find(id) as TextView).text.toString() }
        assertTrue(text("#summary"), text("#summary").startsWith("Marcus Reed\nHaircut\n") && slot in text("#summary"))
        assertTrue(text("#address"), "\n100 Broadway, New York" in text("#address"))
        assertTrue(text("#confirmationCode"), text("#confirmationCode").matches(Regex("Confirmation code: \\d+")))

        app.tap("#closeButton").waitFor("Next visit")
        assertTrue(app.texts().toString(), app.texts().any { it.startsWith("Next visit") && slot in it })
    }
}
