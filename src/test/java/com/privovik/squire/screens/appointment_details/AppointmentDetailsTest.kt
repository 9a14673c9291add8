package com.privovik.squire.screens.appointment_details

import android.app.Application
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.presentation.effects.NavigationEffects
import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.migration.Customer
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squire.data.repositories.CustomerRepository
import com.privovik.squire.screens.appointment_details.AppointmentDetails.Effects
import com.privovik.squire.screens.appointment_details.AppointmentDetails.Msg
import com.privovik.squire.screens.appointment_details.AppointmentDetails.Output
import com.privovik.squire.screens.appointment_details.cancel.AppointmentCancel
import com.privovik.squire.screens.appointment_details.cancel.data.AppointmentCancelArgs
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A booked order loaded from the backend stand-in, shown, and cancelled through its cancel sheet's effect. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppointmentDetailsTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val repository = AppointmentsRepository(app.api(), CustomerRepository(CurrentCustomerV3Repository(Gson(), app.prefs)))

    @Test
    fun theBookingIsShownAndCancelled() = runBlocking {
        app.signIn("alex@example.com")
        val state = AppointmentDetails.State(
            AppointmentDetailsArgs.SaleOrderId("order-appt-3"), isLoading = true,
            authState = AuthState.SignedIn("token", Customer(), ""),
        )
        val shown = AppointmentDetails.update(Msg.SaleOrderResult(repository.salesOrder(state.saleOrderId)), state).state
        assertEquals("appt-3", shown.bookingOrder!!.apptItems.single().id)
        assertFalse(shown.isLoading || shown.bookingOrder!!.isCanceled)

        // cancel opens the cancel sheet; its confirm cancels the appointment at the backend
        assertTrue(AppointmentDetails.update(Msg.ViewClickedMsg.Cancel, shown).effects.single() is NavigationEffects.NavigateTo<*, *>)
        val cancelDeps = AppointmentCancel.Deps(
            AppointmentCancelArgs("appt-3", hasMultipleAppts = false), repository,
            object : AppointmentCancel.ParentListener {
                override fun onCancelOutput(output: AppointmentCancel.Output) = Unit
            },
            AlertShower.Inputs(), ErrorDelegate(),
        )
        val cancelled = AppointmentCancel.Effects.CancelAppointment("appt-3", false).body(this, cancelDeps)!!.first()
        assertEquals(AppointmentCancel.Msg.AppointmentCanceledResult(Try.Success(Unit)), cancelled)

        // the sheet's output reloads the order and tells the parent
        assertEquals(
            setOf(Effects.GetSaleOrder("order-appt-3"), Effects.NotifyParent(Output.AppointmentCancelled)),
            AppointmentDetails.update(Msg.ChildOutput.AppointmentCancelOutput(AppointmentCancel.Output.BookingCanceled), shown).effects,
        )
        assertTrue(repository.salesOrder("order-appt-3").getOrThrow().isCanceled)
    }
}
