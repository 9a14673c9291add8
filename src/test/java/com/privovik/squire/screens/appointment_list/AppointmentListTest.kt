package com.privovik.squire.screens.appointment_list

import com.privovik.squire.android.RunningApp
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/**
 * My appointments from the app's start: loaded (upcoming, then past), a failed load shown and retried by a swipe that shows a change,
 * a booking opened.
 */
@RunWith(RobolectricTestRunner::class)
class AppointmentListTest {
    @Test
    fun theListLoadsRecoversBySwipeAndOpensABooking() {
        val app = RunningApp().signIn().menu("#appointmentsItem")
        listOf("Upcoming", "Marcus Reed at Squire Downtown", "Past").forEach { app.waitFor(it) }
        val scope = Toothpick.openScope(app.activity.application)
        val customers = scope.getInstance(CurrentCustomerV3Repository::class.java)
        val alex = customers.getCustomer()

        customers.customerState.value = null // the next load fails: nobody to load for (the backend stand-in has no way to fail one)
        app.swipeToRefresh("#bookNewAppointment").waitFor("Something went wrong")

        customers.customerState.value = alex
        runBlocking { scope.getInstance(AppointmentsRepository::class.java).cancel("appt-3", false) } // changed elsewhere meanwhile
        app.swipeToRefresh("#bookNewAppointment").waitFor("Cancelled")

        app.tap("Cancelled").waitFor("Appointment cancelled")
    }
}
