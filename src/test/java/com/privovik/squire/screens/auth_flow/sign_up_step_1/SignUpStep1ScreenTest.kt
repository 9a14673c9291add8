package com.privovik.squire.screens.auth_flow.sign_up_step_1

import android.app.Application
import com.github.terrakok.cicerone.Router
import com.privovik.common.globalerror.GlobalErrorManager
import com.privovik.squire.databinding.ItemPasswordRequirementRowBinding
import com.privovik.squire.screens.auth_flow.AuthHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpStep1ScreenTest {

    @Test
    fun passwordRulesTurnMetAsTheyAreTypedAndContinueHandsTheCredentialsOn() {
        val outputs = mutableListOf<SignUpStep1.Output>()
        val fragment = SignUpStep1Fragment()
        AuthHostActivity.host(fragment, object : Module() {
            init {
                bind(navigation.Navigator::class.java).toInstance(Router())
                bind(GlobalErrorManager::class.java).toInstance(object : GlobalErrorManager {
                    override fun show(text: com.privovik.resources.Text, callback: () -> Unit) = Unit
                })
                bind(SignUpStep1.ParentListener::class.java).toInstance(object : SignUpStep1.ParentListener {
                    override fun onSignUpStep1Output(output: SignUpStep1.Output) {
                        outputs += output
                    }
                })
            }
        })
        val binding = fragment.binding
        fun failedRules() = (0 until binding.passwordRequirements.childCount).map {
            ItemPasswordRequirementRowBinding.bind(binding.passwordRequirements.getChildAt(it)).requirementText.isSelected
        }

        binding.emailInput.editText.setText("new@example.com")
        binding.passwordInput.editText.setText("barber")
        AuthHostActivity.idle()
        // length 8, a letter, a non-letter
        assertEquals(listOf(true, false, true), failedRules())
        assertFalse(binding.continueButton.isEnabled)

        binding.passwordInput.editText.setText("barber42")
        AuthHostActivity.idle()
        assertEquals(listOf(false, false, false), failedRules())
        assertTrue(binding.continueButton.isEnabled)

        binding.continueButton.performClick()
        AuthHostActivity.idle()
        assertEquals(listOf(SignUpStep1.Output.ContinueClicked("new@example.com", "barber42")), outputs)
    }
}
