package com.privovik.squire.screens.auth_flow.sign_up_step_2

import android.app.Application
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.databinding.FragmentSignupStep2Binding
import com.privovik.squire.screens.auth_flow.AuthAppModule
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.auth_flow.AuthHostActivity.Companion.waitFor
import com.privovik.squire.screens.auth_flow.sign_up_step_2.data.SignUpStep2Args
import com.privovik.squireui.buttons.PrimaryButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The second sign-up step against the backend stand-in: the account is created with step 1's
 * email and password, or the sign-up error is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpStep2ScreenTest {
    private val appModule = AuthAppModule(AppStack(RuntimeEnvironment.getApplication()))
    private val outputs = mutableListOf<SignUpStep2.Output>()

    @After
    fun tearDown() = Toothpick.reset()

    private fun signUp(email: String): FragmentSignupStep2Binding {
        val fragment = SignUpStep2Fragment.newInstance(SignUpStep2Args(SignUpStep2Args.SignUpStep1Info(email, "barber42")))
        AuthHostActivity.host(fragment, appModule, object : Module() {
            init {
                bind(SignUpStep2.ParentListener::class.java).toInstance(object : SignUpStep2.ParentListener {
                    override fun onSignUpStep2Output(output: SignUpStep2.Output) {
                        outputs += output
                    }
                })
            }
        })
        return fragment.binding.apply {
            firstNameInput.editText.setText("Nia")
            lastNameInput.editText.setText("Long")
            phone.editText.setText("2125550" + (System.nanoTime() % 900 + 100))
            AuthHostActivity.idle()
            assertEquals(PrimaryButton.State.Idle, continueButton.state)
            continueButton.performClick()
        }
    }

    @Test
    fun createsTheAccountAndHandsItOnForPhoneVerification() {
        val email = "nia-${System.nanoTime()}@example.com"
        signUp(email)
        waitFor("the new account") { outputs.isNotEmpty() }

        val created = (outputs.single() as SignUpStep2.Output.AccountCreated).customer
        assertEquals(email, created.email)
        assertEquals("Nia", created.name.firstName)
        assertEquals(created.id, (appModule.authManager.getAuthState() as AuthState.Kyc).customer.id)
    }

    @Test
    fun aTakenEmailShowsTheSignUpErrorAndContinueWorksAgain() {
        val binding = signUp("alex@example.com")
        waitFor("the sign-up error") { appModule.alerts.isNotEmpty() }

        assertEquals(listOf("An account with this email already exists"), appModule.alerts)
        assertEquals(PrimaryButton.State.Idle, binding.continueButton.state)
        assertEquals(emptyList<SignUpStep2.Output>(), outputs)
    }
}
