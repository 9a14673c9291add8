package com.privovik.squire.screens.auth_flow.flow

import android.app.Application
import android.content.SharedPreferences
import com.privovik.common.activity.CurrentActivityWatcher
import com.privovik.squire.android.main.ActivityResultProvider
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.GoogleSignInService
import com.privovik.squire.databinding.FragmentAuthHomeBinding
import com.privovik.squire.databinding.FragmentSignInBinding
import com.privovik.squire.databinding.FragmentSignInSignedOutIncludeBinding
import com.privovik.squire.screens.auth_flow.AuthAppModule
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.auth_flow.AuthHostActivity.Companion.waitFor
import com.privovik.squire.screens.auth_flow.auth_home.AuthHomeFragment
import com.privovik.squire.screens.auth_flow.flow.data.AuthFlowArgs
import com.privovik.squire.screens.auth_flow.sign_in.SignInFragment
import com.privovik.squirecutzconnect.R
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

/** The auth flow from its home to sign in, and the signed-in customer handed to the flow's parent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthFlowTest {
    private val app = AppStack(RuntimeEnvironment.getApplication())
    private val outputs = mutableListOf<AuthFlow.Output>()

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun fromItsHomeToSignedIn() {
        val flow = AuthFlowFragment.newInstance(AuthFlowArgs.Default)
        AuthHostActivity.host(flow, AuthAppModule(app), object : Module() {
            init {
                bind(SharedPreferences::class.java).toInstance(app.prefs)
                bind(GoogleSignInService::class.java).toInstance(GoogleSignInService(CurrentActivityWatcher(app.context)))
                bind(ActivityResultProvider::class.java).toInstance(ActivityResultProvider())
                bind(AuthFlow.ParentListener::class.java).toInstance(AuthFlow.ParentListener { outputs += it })
            }
        })
        fun shown() = flow.childFragmentManager.findFragmentById(R.id.container)
        waitFor("the auth home") { shown() is AuthHomeFragment && shown()?.view != null }
        FragmentAuthHomeBinding.bind(shown()!!.requireView()).signInButton.performClick()

        waitFor("sign in") { shown() is SignInFragment && shown()?.view != null }
        val signIn = FragmentSignInBinding.bind(shown()!!.requireView())
        FragmentSignInSignedOutIncludeBinding.bind(signIn.page1Layout.getChildAt(0)).emailInput.apply {
            editText.setText("alex@example.com")
            acceptButton.performClick()
        }
        waitFor("the code page") { signIn.textVerificationConfirm.text.toString() == "Enter the code we sent to alex@example.com" }
        signIn.verificationCodeTextField.input.setText(BackendServer.lastCode("alex@example.com"))

        waitFor("the flow's output") { outputs.isNotEmpty() }
        assertEquals("cust-1", (outputs.single() as AuthFlow.Output.Success).customerBookingSummary.customerState.customer?.id)
    }
}
