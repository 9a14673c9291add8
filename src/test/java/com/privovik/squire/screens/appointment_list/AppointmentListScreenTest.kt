package com.privovik.squire.screens.appointment_list

import android.app.Application
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.trymonad.getOrThrow
import com.privovik.resources.Text
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.appointments.api.AppointmentsV3Api
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.repositories.CustomerRepository
import com.privovik.squire.databinding.FragmentAppointmentListBinding
import com.privovik.squire.screens.appointment_list.adapter.BookingListItem
import com.privovik.squire.screens.appointment_list.data.AppointmentListArgs
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squireui.list.SquireListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The appointment list in a host activity with the app's scopes, loading the signed-in customer's
 * bookings from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class AppointmentListScreenTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)
    private val customers = CustomersRepository(app.api(), app.dao(), current)
    private val outputs = mutableListOf<AppointmentList.Output>()
    private val alerts = mutableListOf<AlertShower.Input>()
    private val alertInputs = AlertShower.Inputs().also { inputs ->
        GlobalScope.launch(Dispatchers.Unconfined) { inputs.collect { alerts += it } }
    }

    init {
        app.signIn("alex@example.com")
        runBlocking { customers.refresh(app.session.token).getOrThrow() }
    }

    @After
    fun tearDown() = Toothpick.reset()

    private fun host(): FragmentAppointmentListBinding {
        val fragment = AppointmentListFragment.newInstance(AppointmentListArgs(null))
        AuthHostActivity.host(fragment, object : Module() {
            init {
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(Router::class.java).toInstance(Router())
                bind(AppointmentsRepository::class.java).toInstance(AppointmentsRepository(app.api(), CustomerRepository(current)))
                bind(AppointmentList.ParentListener::class.java).toInstance(object : AppointmentList.ParentListener {
                    override fun onOutput(output: AppointmentList.Output) {
                        outputs += output
                    }
                })
                bind(AppointmentList.Inputs::class.java).toInstance(AppointmentList.Inputs())
                bind(AlertShower.Inputs::class.java).toInstance(alertInputs)
            }
        })
        return FragmentAppointmentListBinding.bind(fragment.content!!)
    }

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(600) {
            // the main looper's clock moves on (animations, delays); the backend answers on its own threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    private fun FragmentAppointmentListBinding.rows() =
        (list.adapter as SquireListAdapter).items.orEmpty().filterIsInstance<BookingListItem>()

    /** The pull-to-refresh gesture's end: the layout calls its refresh listener. */
    /** The first laid-out row that shows a booking. */
    private fun FragmentAppointmentListBinding.bookingRow() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
        val items = (list.adapter as SquireListAdapter).items.orEmpty()
        items.getOrNull(list.getChildAdapterPosition(it)) is BookingListItem
    }

    private fun FragmentAppointmentListBinding.swipe() {
        val refresh = generateSequence(root.parent) { it.parent }.filterIsInstance<SwipeRefreshLayout>().first()
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun listLoadsUpcomingFirstAndASwipeShowsAChange() {
        val binding = host()
        awaitUntil { binding.rows().size == 3 }
        // appt-3 is in three days, appt-1 and appt-2 are past: latest start first
        assertEquals(listOf("appt-3", "appt-1", "appt-2"), binding.rows().map { it.apptId })

        runBlocking { app.api<AppointmentsV3Api>().cancelAppointment("appt-3") }
        binding.swipe()
        awaitUntil { binding.rows().first().bookingText.resolve(binding.root.context).toString() == "Cancelled" }
    }

    @Test
    fun aBookingOpensFromItsRow() {
        val binding = host()
        awaitUntil { binding.bookingRow() != null }
        binding.bookingRow()!!.performClick()
        AuthHostActivity.idle()
        val selected = outputs.single() as AppointmentList.Output.BookingSelected
        assertEquals("appt-3", selected.booking.appointment.id)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndASwipeRetries() {
        val customer = current.customerState.value
        current.customerState.value = null
        val binding = host()
        awaitUntil { alerts.isNotEmpty() }
        assertTrue(binding.rows().isEmpty())

        current.customerState.value = customer
        binding.swipe()
        awaitUntil { binding.rows().size == 3 }
    }
}
