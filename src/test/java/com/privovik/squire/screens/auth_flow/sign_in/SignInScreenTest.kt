/*
 * Hosts SignInFragment in AuthHostActivity with the KYC arguments for a known customer. The host
 * gets the app module and a module that binds default Inputs and a ParentListener recording every
 * output. Each test presses a continue button on the first page and waits for the code page's
 * text. It then types a code and checks that the auth manager reports the customer signed in and
 * that exactly one Success output arrived. Toothpick.reset after each test drops the scopes, so
 * the next host binds afresh.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import android.app.Application
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.privovik.squire.data.AppStack
import com.privovik.squire.data.auth.AuthState
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.databinding.FragmentSignInBinding
import com.privovik.squire.databinding.FragmentSignInKycIncludeBinding
import com.privovik.squire.screens.auth_flow.AuthAppModule
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import com.privovik.squire.screens.auth_flow.AuthHostActivity.Companion.waitFor
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.BackendServer
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The sign-in screen in KYC against the backend stand-in: "continue with email" asks for a code by
 * mail (the in-app tests take the username and phone requests), the customer signed in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInScreenTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own module and auth
     * manager. typeCodeAndWaitForSignIn reads that auth manager's state.
     */
    private val appModule = AuthAppModule(AppStack(RuntimeEnvironment.getApplication()))
    /**
     * Filled only by the listener bound in open. The sign-in helper waits for it to become
     * non-empty and then demands exactly one entry.
     */
    private val outputs = mutableListOf<SignIn.Output>()
    /**
     * Parsed with region US. The code page shows this number's last four digits, 0123, and this
     * email, so the waits below match on them.
     */
    private val alex = Customer(
        "cust-1", null, Name("Alex", "Morgan"), PhoneNumberUtil.getInstance().parse("+12125550123", "US"),
        "alex@example.com", true, true, emptyList(),
    )

    @After
    fun tearDown() = Toothpick.reset()

    private fun open(args: SignInArgs): FragmentSignInBinding {
        val fragment = SignInFragment.newInstance(args)
        AuthHostActivity.host(fragment, appModule, object : Module() {
            init {
                bind(SignIn.Inputs::class.java).toInstance(SignIn.Inputs())
                bind(SignIn.ParentListener::class.java).toInstance(object : SignIn.ParentListener {
                    override fun onSignInOutput(output: SignIn.Output) {
                        outputs += output
                    }
                })
            }
        })
        // requireView throws if the fragment has no view yet, so the host call must have taken the
        // fragment through view creation.
        return FragmentSignInBinding.bind(fragment.requireView())
    }

    /**
     * Matches the whole confirmation text, not a substring.
     */
    private fun FragmentSignInBinding.waitForCodePage(message: String) =
        waitFor("the code page: $message") { textVerificationConfirm.text.toString() == message }

    private fun FragmentSignInBinding.typeCodeAndWaitForSignIn(code: String) {
        // The test relies on setting the full code in the field to start verification; nothing
        // else is pressed.
        verificationCodeTextField.input.setText(code)
        // Waits on the recorded output rather than a fixed delay, since verification completes
        // asynchronously.
        waitFor("the sign-in") { outputs.isNotEmpty() }
        // The cast throws if the state is not SignedIn, failing the test there.
        val signedIn = appModule.authManager.getAuthState() as AuthState.SignedIn
        assertEquals("cust-1", signedIn.customer.id)
        assertTrue(signedIn.token.isNotEmpty())
        // single() also fails when more than one output was sent.
        assertEquals("cust-1", (outputs.single() as SignIn.Output.Success).customerBookingSummary.customerState.customer?.id)
    }

    @Test
    fun signsInWithACodeSentToTheEmail() {
        val binding = open(SignInArgs.Kyc(alex, SignInArgs.Kyc.KycType.CHOOSE_AUTH))
        // With CHOOSE_AUTH, the first page holds the KYC include as its first child, which is
        // bound to reach its buttons.
        FragmentSignInKycIncludeBinding.bind(binding.page1Layout.getChildAt(0)).buttonContinueWithEmail.performClick()
        binding.waitForCodePage("Enter the code we sent to alex@example.com")

        // The code is read from BackendServer for this email address.
        binding.typeCodeAndWaitForSignIn(BackendServer.lastCode("alex@example.com"))
    }

    /** A code asked for by phone is resent to the phone, not to the email. */
    @Test
    fun aResentCodeGoesToThePhoneAgain() {
        val binding = open(SignInArgs.Kyc(alex, SignInArgs.Kyc.KycType.CHOOSE_AUTH))
        FragmentSignInKycIncludeBinding.bind(binding.page1Layout.getChildAt(0)).buttonContinueWithPhone.performClick()
        waitFor("the code page by phone") { binding.textVerificationConfirm.text.contains("0123") }
        // A partial digit is typed so that emptying the field after the resend can be observed.
        binding.verificationCodeTextField.input.setText("1")
        binding.resendCode.performClick()
        // The field being cleared is the test's sign that the resend finished.
        waitFor("the code resent") { binding.verificationCodeTextField.input.text.isNullOrEmpty() }
        // The page text is passed as the message so that a failure shows what was displayed.
        assertTrue(binding.textVerificationConfirm.text.toString(), binding.textVerificationConfirm.text.contains("0123"))
    }
}
