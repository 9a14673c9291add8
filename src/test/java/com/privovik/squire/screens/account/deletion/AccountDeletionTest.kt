package com.privovik.squire.screens.account.deletion

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.common.trymonad.Try
import com.privovik.resources.Text
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.auth.AuthManager
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.data.migration.Customer
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.databinding.FragmentAccountDeletionActionBinding
import com.privovik.squire.screens.account.deletion.action.AccountDeletionAction
import com.privovik.squire.screens.account.deletion.action.AccountDeletionActionFragment
import com.privovik.squire.screens.account.deletion.action.data.AccountDeletionActionArgs
import com.privovik.squire.screens.account.deletion.data.AccountDeletionType
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelection
import com.privovik.squire.screens.account.deletion.typeselection.AccountDeletionTypeSelectionFragment
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class AccountDeletionTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val current = CurrentCustomerV3Repository(Gson(), app.prefs)

    /** Records the sign-out the action asks for (the app's AuthManagerImpl is not in the build yet). */
    private val auth = object : AuthManager {
        var signedOut = false
        override val authStateFlow: StateFlow<AuthState?> = MutableStateFlow(null)
        override fun getAuthState(): AuthState = AuthState.SignedOut
        override fun onSignedIn(token: String, user: Customer, reservationCode: String) = Unit
        override fun onKyc(reservationCode: String, user: Customer) = Unit
        override fun updateReservationCode(reservationCode: String) = Unit
        override suspend fun signOut() { signedOut = true }
        override suspend fun handle401() = Unit
        override suspend fun signOutLocally() = Unit
    }

    @After
    fun tearDown() = Toothpick.reset()

    private fun common() = object : Module() {
        init {
            bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                override fun show(text: Text, callback: () -> Unit) = Unit
            })
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun disableIsChosenConfirmedAndTheCustomerSignedOut() {
        val customerId = app.signIn("delete-${System.nanoTime()}@example.com")
        runBlocking { CustomersRepository(app.api(), app.dao(), current).refresh(app.session.token) }
        val selected = mutableListOf<AccountDeletionTypeSelection.Output>()
        val selection = AccountDeletionTypeSelectionFragment.newInstance()
        AuthHostActivity.host(selection, common(), object : Module() {
            init {
                bind(AccountDeletionTypeSelection.Inputs::class.java).toInstance(AccountDeletionTypeSelection.Inputs())
                bind(AccountDeletionTypeSelection.ParentListener::class.java).toInstance(object : AccountDeletionTypeSelection.ParentListener {
                    override fun onTypeSelectionOutput(output: AccountDeletionTypeSelection.Output) { selected += output }
                })
            }
        })
        selection.requireView().findViewById<android.view.View>(com.privovik.squirecutzconnect.R.id.disableContainer).performClick()
        waitFor { selected.isNotEmpty() }
        assertEquals(listOf(AccountDeletionTypeSelection.Output.OnAccountDeletionTypeSelected(AccountDeletionType.Disable)), selected)

        val outputs = mutableListOf<AccountDeletionAction.Output>()
        val action = AccountDeletionActionFragment.newInstance(AccountDeletionActionArgs(AccountDeletionType.Disable))
        AuthHostActivity.host(action, common(), object : Module() {
            init {
                bind(AccountDeletionAction.ParentListener::class.java).toInstance(object : AccountDeletionAction.ParentListener {
                    override fun onActionOutput(output: AccountDeletionAction.Output) { outputs += output }
                })
                bind(CustomersV3Api::class.java).toInstance(app.api<CustomersV3Api>())
                bind(CurrentCustomerV3Repository::class.java).toInstance(current)
                bind(AuthManager::class.java).toInstance(auth)
                bind(AlertShower.Inputs::class.java).toInstance(AlertShower.Inputs())
            }
        })
        val binding = FragmentAccountDeletionActionBinding.bind(action.requireView())
        assertEquals("Disable your account?", binding.title.text.toString())

        binding.buttonAction.performClick()
        waitFor { outputs.any { it is AccountDeletionAction.Output.AccountDeletedOutput } }

        assertEquals(
            listOf(
                AccountDeletionAction.Output.BlockUserGestures,
                AccountDeletionAction.Output.AccountDeletedOutput.MainScreenIsReadyAfterAccountDelete,
            ),
            outputs,
        )
        assertTrue(auth.signedOut)
        // the backend disabled the account and ended its sessions
        val read = runBlocking { app.api<CustomersV3Api>().getCustomer(customerId, "photos") }
        assertTrue(read is Try.Failure)
    }
}
