package com.privovik.squire.screens.appointment_details

import android.app.Application
import android.content.SharedPreferences
import androidx.core.view.isVisible
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.squire.data.AppStack
import com.privovik.squire.databinding.FragmentAppointmentCancelBinding
import com.privovik.squire.databinding.FragmentAppointmentDetailsBinding
import com.privovik.squire.screens.appointment_details.cancel.AppointmentCancelFragment
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import com.privovik.squire.screens.auth_flow.AuthAppModule
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.auth_flow.AuthHostActivity.Companion.waitFor
import com.privovik.squirecutzconnect.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

/** A booked order from the backend stand-in shown in its details screen, then cancelled through the cancel sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppointmentDetailsTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val outputs = mutableListOf<AppointmentDetails.Output>()

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun theBookingIsShownAndCancelled() {
        app.signIn("alex@example.com")
        val details = AppointmentDetailsFragment.newInstance(AppointmentDetailsArgs.SaleOrderId("order-appt-3"))
        AuthHostActivity.host(details, AuthAppModule(app), object : Module() {
            init {
                bind(SharedPreferences::class.java).toInstance(app.prefs)
                bind(CurrentActivityWatcher::class.java).toInstance(CurrentActivityWatcher(app.context))
                bind(AppointmentDetails.Inputs::class.java).toInstance(AppointmentDetails.Inputs())
                bind(AppointmentDetails.ParentListener::class.java).toInstance(object : AppointmentDetails.ParentListener {
                    override fun onOutput(output: AppointmentDetails.Output) {
                        outputs += output
                    }
                })
            }
        })
        val binding = FragmentAppointmentDetailsBinding.bind(details.requireView())
        waitFor("the order") { binding.scrollView.isVisible }
        assertEquals("Squire Downtown", binding.shopName.text.toString())
        assertEquals(1, binding.orderAppointmentsContainer.childCount)
        assertEquals(listOf(true, false), listOf(binding.cancel.isVisible, binding.shopCancelledStatus.isVisible))

        binding.cancel.performClick()
        waitFor("the cancel sheet") {
            (details.childFragmentManager.findFragmentById(R.id.container) as? AppointmentCancelFragment)?.contentView != null
        }
        val sheet = details.childFragmentManager.findFragmentById(R.id.container) as AppointmentCancelFragment
        FragmentAppointmentCancelBinding.bind(sheet.contentView!!).cancelYes.performClick()

        waitFor("the cancelled order") { binding.shopCancelledStatus.isVisible }
        assertEquals(listOf(AppointmentDetails.Output.AppointmentCancelled), outputs)
        assertEquals("Appointment cancelled", binding.shopCancelledStatus.text.toString())
        assertEquals(listOf(false, true), listOf(binding.cancel.isVisible, binding.rebook.isVisible))
    }
}
