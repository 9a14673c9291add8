package com.privovik.squire.screens.account.edit_phone

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.toE164
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import com.privovik.squireui.inputs.VerificationCodeTextfield
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import toothpick.Toothpick

/** The edit phone screen's feature (its bottom sheet waits on common's engine) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class EditPhoneTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)
    private val customers = CustomersRepository(app.api(), app.dao(), current)

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun aNewNumberIsConfirmedWithTheTextedCode() {
        app.signIn("phone-${System.nanoTime()}@example.com")
        runBlocking { customers.refresh(app.session.token) }
        val viewModel = EditPhoneViewModel(
            SavedStateHandle(),
            EditPhone.Deps(current, customers, UsersRepository(app.api()), Router(), AlertShower.Inputs(), ErrorDelegate()),
        )
        fun state() = viewModel.stateLiveData.value!!
        fun waitFor(condition: () -> Boolean) {
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                if (condition()) return
                Thread.sleep(50)
            }
        }
        viewModel.cancelRuntime()
        val phone = "+1212555" + (1000 + System.nanoTime() % 9000)

        viewModel.dispatch(EditPhone.Msg.UpdatePhone(phone))
        viewModel.dispatch(EditPhone.Msg.Save)
        waitFor { state().step == EditPhone.State.Step.VERIFY_CODE }
        assertEquals(false, state().isLoading)

        viewModel.dispatch(EditPhone.Msg.DidEnterAuthCode(BackendServer.lastCode(phone)))
        waitFor { state().closeEvent != null }

        assertNotNull(state().closeEvent)
        assertEquals(VerificationCodeTextfield.State.Valid, state().verificationState)
        assertEquals(phone, current.currentCustomer()!!.phone!!.toE164())
    }
}
