/*
 * Drives the one-time-code entry screen by sending user actions to OtpCommonViewModel as
 * OtpCommon.Msg values and drawing each OtpCommon.State it gets back. Clicks on close and resend,
 * the back key and a completed code in the verification field each become a message. render()
 * turns the processing state into the code field's state and the header's button, loader or
 * success mark. The field decides whether its input is enabled, and only a change in that setting
 * toggles the other controls and the keyboard.
 */
package com.privovik.squire.screens.otp.common

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.view.doOnNextLayout
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.fragments.delegates.FragmentButtonOrLoadingDelegate
import com.privovik.common.presentation.fragments.delegates.buttonOrLoadingDelegate
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.showKeyboard
import com.privovik.common.utils.viewBindingProperty
import com.privovik.squire.databinding.FragmentOtpCommonBinding
import com.privovik.squire.screens.otp.common.OtpCommon.State
import com.privovik.squireui.inputs.VerificationCodeTextfield
import com.privovik.squirecutzconnect.R

abstract class OtpCommonFragment :
    EffektFragment<OtpCommon.State, OtpCommon.Msg, OtpCommon.Deps>(R.layout.fragment_otp_common) {

    override val animation = FragmentAnimation.Fading.DEFAULT

    override val transition = FragmentTransition.fade()

    /**
     * Bound lazily from the fragment's view, so it can be read only while that view exists.
     */
    val binding: FragmentOtpCommonBinding by viewBindingProperty { FragmentOtpCommonBinding.bind(it.requireView()) }

    /**
     * LazyThreadSafetyMode.NONE gives no locking, so the first read must not race from several
     * threads.
     */
    override val viewModel: OtpCommonViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[OtpCommonViewModel::class.java]
    }

    /**
     * Switches the header between the close button, a loader and a success mark, driven from
     * render().
     */
    private val buttonOrLoadingDelegate: FragmentButtonOrLoadingDelegate by buttonOrLoadingDelegate(
        loading = { binding.headerLoader },
        button = { binding.close }
    )

    /**
     * The back key sends the same message as the close button, and the view model decides whether
     * leaving is allowed.
     */
    override val backPressAction: () -> Unit = {
        dispatchMessage(OtpCommon.Msg.OnBackClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            close.setOnClickListener { dispatchMessage(OtpCommon.Msg.OnBackClicked) }
            with(verificationCode) {
                setInvalidText(getString(R.string.otp_verify_invalid_code))
                setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_NORMAL)
                // Fires with the full code, which starts verification unless one is already
                // running or has succeeded.
                setCompletionListener { code -> dispatchMessage(OtpCommon.Msg.VerifyCode(code)) }
                // Waits until the field has been laid out before focusing it and raising the
                // keyboard.
                doOnNextLayout { updateKeyboard(true) }
            }
            resendCode.setOnClickListener { dispatchMessage(OtpCommon.Msg.SendCode) }
        }
    }

    override val bottomInsetViews: List<View>
        get() = listOf(binding.hint)

    override fun State.render() {
        // The field sets its own input enabled flag for each state it is given, so the flag is
        // read before and after setState to detect a change.
        val wasEnabled = binding.verificationCode.input.isEnabled
        binding.verificationCode.setState(when (processingState) {
            State.ProcessingState.Idle, State.ProcessingState.InitialSentInProgress -> VerificationCodeTextfield.State.Idle
            State.ProcessingState.Valid -> VerificationCodeTextfield.State.Valid
            State.ProcessingState.Invalid -> VerificationCodeTextfield.State.Invalid
            State.ProcessingState.Resent -> VerificationCodeTextfield.State.Resent

            State.ProcessingState.ResentInProgress,
            State.ProcessingState.Processing -> VerificationCodeTextfield.State.Processing
        })
        val isEnabled = binding.verificationCode.input.isEnabled
        // Acting only on a change stops repeated renders of the same state from requesting focus
        // and showing the keyboard again.
        if (wasEnabled != isEnabled) {
            binding.resendCode.isEnabled = isEnabled
            binding.close.isEnabled = isEnabled
            updateKeyboard(isEnabled)
        }
        // For example, ResentInProgress gives the field its Processing state and the header a
        // loader, while Resent gives the field its Resent state and brings the close button back.
        buttonOrLoadingDelegate.state = when (processingState) {
            State.ProcessingState.Idle,
            State.ProcessingState.Invalid,
            State.ProcessingState.Resent,
            State.ProcessingState.InitialSentInProgress -> {
                FragmentButtonOrLoadingDelegate.State.ShowButton

            }
            State.ProcessingState.Valid -> {
                FragmentButtonOrLoadingDelegate.State.ShowSuccess
            }
            State.ProcessingState.ResentInProgress,
            State.ProcessingState.Processing -> {
                FragmentButtonOrLoadingDelegate.State.ShowLoading
            }
        }
    }

    /**
     * Focuses the code input and shows the keyboard when true, and hides the keyboard when false.
     */
    fun updateKeyboard(isEnabled: Boolean) {
        binding.verificationCode.input.let { input ->
            if (isEnabled) {
                input.requestFocus()
                showKeyboard(input.context, input)
            } else {
                hideKeyboard(input.context, input)
            }
        }
    }
}
