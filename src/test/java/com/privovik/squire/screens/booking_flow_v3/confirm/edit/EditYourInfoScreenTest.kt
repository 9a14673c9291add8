package com.privovik.squire.screens.booking_flow_v3.confirm.edit

import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import com.privovik.alerts.AlertShower
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.CustomersRepository
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.data.EditYourInfoArgs
import com.privovik.squire.screens.home.HomeTestBackend
import com.privovik.squire.screens.home.StoredCards
import android.view.View
import com.privovik.squireui.inputs.SquireTextInput
import com.privovik.squirecutzconnect.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.resources.Text
import toothpick.config.Module

/** Edit your info: a wrong email is refused and nothing is sent; a changed name is saved at the backend and handed back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EditYourInfoScreenTest {

    /**
     * Supplies both the backend the customer signs into and the API the repository is built on.
     */
    private val home = HomeTestBackend()

    @Test
    fun aWrongEmailIsRefusedAndANewNameSaved() {
        val customerId = home.backend.signIn("edit@example.com")
        val current = CurrentCustomerV3Repository(Gson(), RuntimeEnvironment.getApplication().getSharedPreferences("customer", 0))
        val customers = CustomersRepository(home.api(), StoredCards(), current)
        // refresh runs first with the signed-in token; the update then sets a known name, email
        // and phone, and its result seeds the screen's arguments.
        val customer = runBlocking {
            customers.refresh(home.backend.tokens.token).getOrThrow()
            customers.updateCustomer(customerId, Name("Sam", "Edit"), "edit@example.com", "+16175550143").getOrThrow()
        }
        // Every output the fragment sends to its parent; it stays empty until a valid save.
        val outputs = mutableListOf<EditYourInfo.Output>()
        val activity = AuthHostActivity.host(EditYourInfoFragment.newInstance(EditYourInfoArgs(customer)), object : Module() {
            init {
                bind(CustomersRepository::class.java).toInstance(customers)
                bind(Router::class.java).toInstance(Router())
                // Global errors are dropped, so nothing is shown for them during the test.
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: Text, callback: () -> Unit) = Unit
                })
                bind(AlertShower.Inputs::class.java).toInstance(AlertShower.Inputs())
                bind(EditYourInfo.Inputs::class.java).toInstance(EditYourInfo.Inputs())
                bind(EditYourInfo.ParentListener::class.java).toInstance(object : EditYourInfo.ParentListener {
                    override fun onEditYourInfoOutput(output: EditYourInfo.Output) { outputs += output }
                })
            }
        })
        val email = activity.findViewById<SquireTextInput>(R.id.emailInput).input
        val button = activity.findViewById<View>(R.id.actionButton)
        activity.findViewById<SquireTextInput>(R.id.firstNameInput).input.setText("Samuel")
        email.setText("not-an-email")
        // Each idle runs the pending main-thread work, so the typed text is handled before the
        // click and the click's effects before the check.
        AuthHostActivity.idle()
        button.performClick()
        AuthHostActivity.idle()
        // The bad email blocks the save even though the first name changed.
        assertTrue(outputs.isEmpty())

        email.setText(customer.email)
        AuthHostActivity.idle()
        button.performClick()
        // The save goes to the backend, so the test waits for the output rather than idling once.
        AuthHostActivity.waitFor("the name saved") { outputs.isNotEmpty() }
        // Exactly one output is expected: a CustomerUpdate whose customer data is present.
        val saved = (outputs.single() as EditYourInfo.Output.CustomerUpdate).customer.data!!
        assertEquals("Samuel", saved.name.firstName)
        // A fresh refresh confirms that the backend stored the new name, not only the screen's
        // output.
        assertEquals("Samuel", runBlocking { customers.refresh(home.backend.tokens.token).getOrThrow() }.name.firstName)
    }
}
