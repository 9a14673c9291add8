package com.privovik.squire.screens.appointment_list

import com.privovik.squire.android.RunningApp
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import toothpick.Toothpick

/** My appointments from the app's start: loaded (upcoming, then past), a failed load retried by a swipe that shows a change, a booking opened. */
@RunWith(RobolectricTestRunner::class)
class AppointmentListTest {
    @Test
    fun theListLoadsRecoversBySwipeAndOpensABooking() {
        val app = RunningApp().signIn().menu("#appointmentsItem")
        listOf("Upcoming", "Marcus Reed at Squire Downtown", "Past").forEach { app.waitFor(it) }
        val scope = Toothpick.openScope(app.activity.application)
        val customers = scope.getInstance(CurrentCustomerV3Repository::class.java)
        val alex = customers.getCustomer()

        customers.customerState.value = null // the next load has nobody to load for
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Unconfined) { scope.getInstance(com.privovik.alerts.AlertShower.Inputs::class.java).collect { println("DBG alert input $it") } }
        debug(app)
        println("DBG customer now ${customers.getCustomer()} repo ${scope.getInstance(com.privovik.squire.data.repositories.CustomerRepository::class.java).currentCustomerRepository.getCustomer()}")
        val l = generateSequence(app.waitFor("#bookNewAppointment")) { it.parent as? android.view.View }.filterIsInstance<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>().toList()
        println("DBG swipe layouts ${l.size} listener ${androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(l.first())}")
        app.swipeToRefresh("#bookNewAppointment")
        debug(app)
        app.settle(1000)
        debug(app)
        app.waitFor("Something went wrong")

        customers.customerState.value = alex
        runBlocking { scope.getInstance(AppointmentsRepository::class.java).cancel("appt-3", false) } // changed elsewhere
        app.swipeToRefresh("#bookNewAppointment").waitFor("Cancelled")

        app.tap("Marcus Reed at Squire Downtown").waitFor("Appointment cancelled")
    }

    private fun debug(app: RunningApp) {
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        all(app.activity.supportFragmentManager).forEach { f ->
            println("DBG fragment ${f.javaClass.simpleName} visible=${f.isVisible}")
            if (f is AppointmentListFragment) println("DBG list state ${f.viewModel.stateLiveData.value?.loading} ${f.viewModel.stateLiveData.value?.summary?.bookings?.size}")
            if (f is com.privovik.alerts.AlertShowerFragment) println("DBG alerts ${f.viewModel.stateLiveData.value}")
        }
    }
}
