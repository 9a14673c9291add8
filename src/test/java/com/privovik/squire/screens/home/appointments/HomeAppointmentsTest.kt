package com.privovik.squire.screens.home.appointments

import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.appointments.api.AppointmentsV3Api
import com.privovik.squire.data.features.appointments.toCustomerBookingSummary
import com.privovik.squire.screens.home.main_flow.HomeMainFlow
import com.privovik.testing.TestBackend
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

    private val backend = TestBackend()

    @Test
    fun bookingsAreShownInDateOrderAndOneIsOpenedOrANewOneStarted() {
        val customerId = backend.signIn("alex@example.com")
        val summary = runBlocking { backend.retrofit.create(AppointmentsV3Api::class.java).getCustomerBookingSummary(customerId) }
            .getOrThrow().toCustomerBookingSummary()

        val bookings = HomeAppointments.State(customerBookingSummary = summary).sortedBookings
        assertTrue(bookings.isNotEmpty())
        assertEquals(bookings.sortedBy { it.appointments.first().dateTime }, bookings)

        val home = HomeMainFlow.State(isPersonalApp = false)
        val opened = bookings.first().appointments.first()
        assertEquals(
            setOf(HomeMainFlow.Effects.NotifyParent(HomeMainFlow.Output.Navigation.OpenAppointment(opened))),
            HomeMainFlow.update(HomeMainFlow.Msg.ChildOutput.HomeAppointmentsOutput(HomeAppointments.Output.OpenAppointment(opened)), home).effects
        )
        // with no single shop to book at, the new booking starts by choosing a location
        assertEquals(
            setOf(HomeMainFlow.Effects.NotifyParent(HomeMainFlow.Output.BookAfterChoosingLocation(false))),
            HomeMainFlow.update(HomeMainFlow.Msg.ChildOutput.HomeAppointmentsOutput(HomeAppointments.Output.BookAtShop(null)), home).effects
        )
    }
}
