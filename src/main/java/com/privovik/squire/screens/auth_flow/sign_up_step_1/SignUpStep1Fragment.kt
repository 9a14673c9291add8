/*
 * Shows the first sign-up screen, where the user types an email and password, and runs it through
 * the Effekt message loop. View events become messages: Close from the close button or a back
 * press, Continue from the button, and SetEmail or SetPassword on every text change. The view
 * model folds these messages into State. render then redraws the requirement list, the error
 * flags, the Continue button and the keyboard action from that State alone. Separately, inset
 * handling moves the sign-in label and hides the sign-in text while the keyboard is open.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_1

import android.graphics.Typeface
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.PersistentInsetType
import com.privovik.common.insets.TopInsetConfig
import com.privovik.common.insets.applyInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.isValidEmail
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentSignupStep1Binding
import com.privovik.squire.screens.auth_flow.sign_in.AuthFlowEditorActionListener
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Deps
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg.Close
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg.Continue
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg.SetEmail
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.Msg.SetPassword
import com.privovik.squire.screens.auth_flow.sign_up_step_1.SignUpStep1.State
import com.privovik.squire.screens.auth_flow.sign_up_step_1.data.SignUpStep1Mapper
import com.privovik.squire.screens.auth_flow.sign_up_step_1.password_requirements.PasswordRequirementHelper
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

class SignUpStep1Fragment : EffektFragment<State, Msg, Deps>(
    R.layout.fragment_signup_step_1
) {

    val binding by viewBindingFragment(FragmentSignupStep1Binding::bind)
    override val animation = FragmentAnimation.HorizontalSlide.DEFAULT

    override val transition =
        FragmentTransition.horizontalSlide()

    /**
     * Back press sends the same Close message as the close button, so both exits go through the
     * view model's navigation effect.
     */
    override val backPressAction: () -> Unit = {
        dispatchMessage(Close())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            close.setOnClickListener {
                dispatchMessage(Close())
            }

            continueButton.setOnClickListener {
                dispatchMessage(Continue())
            }

            // Each change sends the whole current text, so the email in State tracks the field as
            // it is typed.
            emailInput.addOnTextChangedListener {
                dispatchMessage(SetEmail(it))
            }

            passwordInput.apply {
                addOnTextChangedListener {
                    dispatchMessage(SetPassword(it))
                }

                setPasswordField(true)

                editText.setOnEditorActionListener(
                    AuthFlowEditorActionListener(this@SignUpStep1Fragment, binding, 1)
                )

                // Typeface and masking are set after setPasswordField, so these are the last values
                // the edit text receives.
                editText.typeface = Typeface.DEFAULT
                editText.transformationMethod = PasswordTransformationMethod()
            }
        }
    }

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        // Top and bottom insets are applied as padding, and the trailing callback receives the
        // current insets so that keyboard visibility can reshape the sign-in area.
        binding.root.applyInsets(
            InsetsConfig(
                topConfig = TopInsetConfig.paddingConfig,
                bottomConfig = BottomInsetConfig(
                    type = PersistentInsetType.Padding,
                    translateType = BottomInsetConfig.ImeInsetType.FixIme
                )
            )
        ) { insets ->
            binding.labelSignIn.apply {
                val eightDp = requireContext().resources.getDimensionPixelSize(R.dimen.grid_1_5)
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // With the keyboard shown, the margin is negated. If grid_1_5 resolves to 12
                    // px, the label gets a top margin of -12 px, which pulls it upward, and goes
                    // back to 12 px when the keyboard hides.
                    topMargin = if (insets.isVisible(WindowInsetsCompat.Type.ime())) eightDp.unaryMinus() else eightDp
                }
            }

            // The sign-in text is gone only while the keyboard is visible, which leaves more
            // vertical room for the form.
            binding.textSignIn.isGone = insets.isVisible(WindowInsetsCompat.Type.ime())
        }
    }

    /**
     * Every flag below is recomputed from State on each render, and nothing is cached between
     * renders.
     */
    override fun State.render() {
        val state = this
        with(binding) {
            PasswordRequirementHelper.renderPasswordRequirements(
                passwordRequirements,
                state.requirements,
                state.unmetRequirements
            )

            val isEmailValid = isValidEmail(state.email)
            val requirementsMet = state.unmetRequirements.isEmpty()
            // Continuing needs a valid email and a password that meets every requirement
            val canContinue = isEmailValid && requirementsMet
            // An error shows only for input that is not empty. An empty email or password raises
            // no error flag even though canContinue is false, while a typed email that fails
            // isValidEmail sets the email error. The same canContinue value fills the last two
            // fields.
            val model = SignUpStep1Mapper.UiModel(
                state.email,
                state.password,
                state.email.isNotEmpty() && !isEmailValid,
                state.password.isNotEmpty() && !requirementsMet,
                canContinue,
                canContinue
            )

            emailInput.setError(if (model.showEmailError) "" else null)

            continueButton.isEnabled = model.readyToProceed

            passwordInput.apply {
                // The password keyboard offers Done only when the form can be submitted, so the
                // keyboard action changes together with the Continue button.
                imeOptions =
                    if (model.showPasswordImeActionDone) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_PREVIOUS
                setError(if (model.passwordInputShowError) "" else null)
            }
        }
    }

    override val viewModel by viewModel<SignUpStep1ViewModel>()

    /**
     * Each read returns a new array holding a module built with this fragment.
     */
    override val modules: Array<Module>
        get() = arrayOf<Module>() + SignUpStep1Module(fragment = this)

    companion object
}
