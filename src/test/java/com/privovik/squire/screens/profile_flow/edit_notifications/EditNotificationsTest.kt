package com.privovik.squire.screens.profile_flow.edit_notifications

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.users.UsersRepository
import com.privovik.squire.data.network.error.ErrorDelegate
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick

/** The notification settings screen's feature (its bottom sheet waits on common's engine) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class EditNotificationsTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)
    private val customers = CustomersRepository(app.api(), app.dao(), current)
    private val users = UsersRepository(app.api())

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun aSwitchedChannelIsSavedAndTheLastChannelOfAKindStaysOn() {
        app.signIn("notify-${System.nanoTime()}@example.com")
        runBlocking { customers.refresh(app.session.token) }
        val viewModel = EditNotificationsViewModel(
            SavedStateHandle(),
            EditNotifications.Dependencies(current, customers, users, Router(), AlertShower.Inputs(), ErrorDelegate()),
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
        waitFor { !state().isLoading }

        viewModel.onConfirmEmailClicked()
        viewModel.onConfirmPhoneClicked()
        viewModel.onConfirmPushClicked() // would leave confirmations with no channel: ignored
        waitFor { true }
        val confirmation = state().notificationSettings!!.confirmation
        assertEquals(listOf(false, false, true), listOf(confirmation.email, confirmation.phone, confirmation.push))

        viewModel.onSaveClicked()
        waitFor { state().dismissScreen != null }

        assertFalse(state().isLoading)
        assertEquals(state().notificationSettings, runBlocking { users.getNotificationSettings().getOrThrow() })
    }
}
