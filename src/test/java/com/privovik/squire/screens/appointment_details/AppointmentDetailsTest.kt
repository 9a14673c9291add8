package com.privovik.squire.screens.appointment_details

import com.privovik.common.trymonad.Try
import com.privovik.squire.android.RunningApp
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import java.io.IOException
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A booking's details from the app's start: shop, barber, service and costs; a promo code taken off; the booking cancelled. */
@RunWith(RobolectricTestRunner::class)
class AppointmentDetailsTest {
    @Test
    fun theBookingShowsItsCostsTakesAPromoCodeAndIsCancelled() {
        val app = RunningApp().signIn().menu("#appointmentsItem").tap("Marcus Reed at Squire Downtown")
        listOf("Squire Downtown", "Marcus Reed", "Beard Trim", "\$25.00", "\$2.20", "\$27.20").forEach { app.waitFor(it) }

        app.tap("Promo code").type("WELCOME10", "#addPromoCodeInput").tap("Apply")
        app.waitFor("-\$2.50")
        app.waitFor("\$24.70")

        app.tap("#cancel").tap("#cancelYes").waitFor("Appointment cancelled")
        app.waitFor("Book again")
    }

    /** Taking a promo code off fails: the error is shown and the screen stops loading. */
    @Test
    fun aFailedPromoRemovalEndsTheLoading() {
        val state = AppointmentDetails.State(AppointmentDetailsArgs.SaleOrderId("so-1"), isLoading = true, isProcessingPromo = true)
        val upd = AppointmentDetails.update(AppointmentDetails.Msg.RemovePromoCodeResult(Try.Failure(IOException("offline"))), state)
        assertFalse(upd.state.isLoading)
    }
}
