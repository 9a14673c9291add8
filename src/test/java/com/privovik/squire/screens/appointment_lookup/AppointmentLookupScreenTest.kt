package com.privovik.squire.screens.appointment_lookup

import android.app.Application
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.appointments.AppointmentsRepository
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.repositories.CustomerRepository
import com.privovik.squire.databinding.FragmentAppointmentLookupBinding
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squireui.inputs.VerificationCodeTextfield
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
 * Looking a booking up by its reservation code, signed out, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class AppointmentLookupScreenTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)
    private val outputs = mutableListOf<AppointmentLookup.Output>()

    @After
    fun tearDown() = Toothpick.reset()

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(600) {
            // the main looper's clock moves on (animations, delays); the backend answers on its own threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun aWrongCodeIsMarkedAndTheRightOneHandsTheBookingOver() {
        val fragment = AppointmentLookupFragment.newInstance()
        AuthHostActivity.host(fragment, object : Module() {
            init {
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(Router::class.java).toInstance(Router())
                bind(CurrentCustomerV3Repository::class.java).toInstance(current)
                bind(AppointmentsRepository::class.java).toInstance(AppointmentsRepository(app.api(), CustomerRepository(current)))
                bind(AppointmentLookup.ParentListener::class.java).toInstance(object : AppointmentLookup.ParentListener {
                    override fun onOutput(output: AppointmentLookup.Output) {
                        outputs += output
                    }
                })
            }
        })
        val binding = FragmentAppointmentLookupBinding.bind(fragment.requireView())

        binding.fieldVerificationCode.input.setText("999999")
        awaitUntil { fragment.viewModel.stateLiveData.value?.codeState == VerificationCodeTextfield.State.Invalid }
        assertTrue(outputs.isEmpty())

        binding.fieldVerificationCode.input.setText("100003")
        awaitUntil { outputs.isNotEmpty() }
        val found = outputs.single() as AppointmentLookup.Output.BookingFound
        assertEquals("cust-1", found.booking.booking?.appointment?.customer?.id)
        assertEquals(VerificationCodeTextfield.State.Valid, fragment.viewModel.stateLiveData.value?.codeState)
    }
}
