package com.privovik.squire.screens.otp.email

import android.app.Application
import com.google.gson.Gson
import com.privovik.resources.Text
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.features.customers.CurrentCustomerV3Repository
import com.privovik.squire.data.features.customers.api.CustomersV3Api
import com.privovik.squire.data.migration.Customer
import com.privovik.squire.databinding.FragmentOtpCommonBinding
import com.privovik.squire.screens.auth_flow.AuthAppModule
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.auth_flow.AuthHostActivity.Companion.waitFor
import com.privovik.squire.screens.otp.common.OtpCommon
import com.privovik.squire.screens.otp.data.ChangeToConfirm
import com.privovik.squire.screens.otp.email.data.OtpEmailArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A signed-in customer confirms a new email by the code the backend stand-in sends to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtpEmailScreenTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val outputs = mutableListOf<OtpCommon.Output>()

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun confirmsANewEmailByTheCodeSentToIt() {
        val customerId = app.signIn("alex@example.com")
        val customers = CurrentCustomerV3Repository(Gson(), app.prefs).apply { saveCustomer(Customer().apply { id = customerId }) }
        val email = "alex-${System.nanoTime()}@example.com"
        val fragment = OtpEmailFragment.newInstance(OtpEmailArgs(Text.PlainText("Verify your email"), email, newUser = true))
        AuthHostActivity.host(fragment, AuthAppModule(app), object : Module() {
            init {
                bind(CurrentCustomerV3Repository::class.java).toInstance(customers)
                bind(CustomersV3Api::class.java).toInstance(app.api())
                bind(OtpCommon.ParentListener::class.java).toInstance(OtpCommon.ParentListener { outputs += it })
            }
        })
        // the first code goes out as the screen opens
        waitFor("the code") { BackendServer.lastCode(email) != null }

        FragmentOtpCommonBinding.bind(fragment.requireView()).verificationCode.input.setText(BackendServer.lastCode(email))
        waitFor("the confirmation") { outputs.any { it is OtpCommon.Output.ChangeConfirmed } }
        assertEquals(OtpCommon.Output.ChangeConfirmed(ChangeToConfirm.Email(email)), outputs.last())
    }
}
