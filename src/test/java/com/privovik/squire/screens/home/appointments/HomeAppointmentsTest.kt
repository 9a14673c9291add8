package com.privovik.squire.screens.home.appointments

import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.appointments.api.AppointmentsV3Api
import com.privovik.squire.data.features.appointments.toCustomerBookingSummary
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.squire.screens.home.HomeTestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeAppointmentsTest {

    private val home = HomeTestBackend()

    @Test
    fun bookingsAreShownInDateOrderAndOneIsOpenedOrANewOneStarted() {
        val customerId = home.backend.signIn("alex@example.com")
        val summary = runBlocking { home.api<AppointmentsV3Api>().getCustomerBookingSummary(customerId) }
            .getOrThrow().toCustomerBookingSummary()

        val bookings = HomeAppointments.State(customerBookingSummary = summary).sortedBookings
        assertTrue(bookings.isNotEmpty())
        assertEquals(bookings.sortedBy { it.appointments.first().dateTime }, bookings)

        val flow = HomeMainFlow.State(isPersonalApp = false)
        val opened = bookings.first().appointments.first()
        assertEquals(
            setOf(HomeMainFlow.Effects.NotifyParent(HomeMainFlow.Output.Navigation.OpenAppointment(opened))),
            HomeMainFlow.update(HomeMainFlow.Msg.ChildOutput.HomeAppointmentsOutput(HomeAppointments.Output.OpenAppointment(opened)), flow).effects
        )
        // with no single shop to book at, the new booking starts by choosing a location
        assertEquals(
            setOf(HomeMainFlow.Effects.NotifyParent(HomeMainFlow.Output.BookAfterChoosingLocation(false))),
            HomeMainFlow.update(HomeMainFlow.Msg.ChildOutput.HomeAppointmentsOutput(HomeAppointments.Output.BookAtShop(null)), flow).effects
        )
    }
}
