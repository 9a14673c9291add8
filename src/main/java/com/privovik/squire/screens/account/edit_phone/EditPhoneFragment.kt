/*
 * Shows a bottom sheet where the customer edits the phone number and then confirms it with a
 * verification code. Taps, typing and code completion become EditPhone.Msg values passed to
 * dispatchMessage, and the view model built from the Toothpick scope handles them. Each resulting
 * EditPhone.State is drawn by render, which switches the sheet between the PHONE_INPUT and
 * VERIFY_CODE steps. While isLoading is set, render blocks dismissal and shows progress, and it
 * dismisses the sheet when a close event arrives.
 */
package com.privovik.squire.screens.account.edit_phone

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import com.privovik.common.parsePhone
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.privovik.common.utils.getBindingContext
import androidx.core.text.HtmlCompat
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.isValidPhone
import com.privovik.common.utils.setDimmed
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentEditPhoneBinding
import com.privovik.squireui.buttons.CloseButton
import com.privovik.squireui.buttons.OutlineButton
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.inputs.PhoneInput
import com.privovik.squireui.inputs.VerificationCodeTextfield
import com.privovik.squirecutzconnect.R
import com.google.android.material.textview.MaterialTextView
import timber.log.Timber

/**
 * Fragment for editing your phone number.
 */
class EditPhoneFragment : BottomSheetFragment<EditPhone.State, EditPhone.Msg, EditPhone.Deps>(layoutRes = R.layout.fragment_edit_phone) {
    /**
     * Lazy without synchronization, so it must first be read on a single thread. ViewModelProvider
     * keeps one EditPhoneViewModel for this fragment as owner, and ViewModelFactory gets the
     * fragment's scope to build it.
     */
    private val editPhoneViewModel: EditPhoneViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[EditPhoneViewModel::class.java]
    }
    
    // Binds the layout's views, failing on the first required view that is missing.
    val binding: FragmentEditPhoneBinding by viewBindingFragment { view: View ->
        var id = R.id.close
        // Each step stores the next resource id in id before the lookup, so a null result returns
        // early from bind with id still naming the missing view for the exception below. The
        // divider, the guidelines and verifyTitle are only checked for presence, not kept.
        run bind@{
            val close: CloseButton = ViewBindings.findChildViewById(view, id) ?: return@bind
            id = R.id.divider
            ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            id = R.id.editPhoneInput
            val editPhoneInput: PhoneInput = ViewBindings.findChildViewById(view, id) ?: return@bind
            id = R.id.editPhoneLabel
            val editPhoneLabel: MaterialTextView = ViewBindings.findChildViewById(view, id) ?: return@bind
            val rootView: NestedScrollView = ViewBindings.findChildViewById(view, R.id.scrollView) ?: return@bind
            id = R.id.editPhoneTitle
            val editPhoneTitle: TextView = ViewBindings.findChildViewById(view, id) ?: return@bind
            id = R.id.endGuideline
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind
            id = R.id.resend_code
            val resendCode: OutlineButton = ViewBindings.findChildViewById(view, id) ?: return@bind
            id = R.id.save
            val save: PrimaryButton = ViewBindings.findChildViewById(view, id) ?: return@bind
            id = R.id.startGuideline
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind
            id = R.id.textVerificationConfirm
            val textVerificationConfirm: MaterialTextView = ViewBindings.findChildViewById(view, id) ?: return@bind
            id = R.id.verificationCodeTextField
            val verificationCodeTextField: VerificationCodeTextfield = ViewBindings.findChildViewById(view, id) ?: return@bind
            id = R.id.verifyPhoneNumberLayout
            val verifyPhoneNumberLayout: LinearLayout = ViewBindings.findChildViewById(view, id) ?: return@bind
            id = R.id.verifyTitle
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            // The NestedScrollView is passed twice, as the binding root and as scrollView, so
            // binding.root and binding.scrollView are the same view.
            return@viewBindingFragment FragmentEditPhoneBinding(rootView, close, editPhoneInput, editPhoneLabel,
                rootView, editPhoneTitle, resendCode, save, textVerificationConfirm, verificationCodeTextField,
                verifyPhoneNumberLayout)
        }
        // Reached only through return@bind, that is when a required view was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    
    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, bottomSheet: ViewGroup) {
        super.initBehavior(behavior, bottomSheet)
        // After the base behavior setup, replaces the scrim info with one themed from the bottom
        // sheet's own context.
        behavior.scrimInfo = ScrimInfo.createThemed(bottomSheet.context)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentEditPhoneBinding = this.binding
        // The listeners below only turn taps and input into messages; this class does not decide
        // what each message does.
        fragmentEditPhoneBinding.save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val saveTapped = EditPhone.Msg.Save
                dispatchMessage(saveTapped)
            }
        })
        fragmentEditPhoneBinding.close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val cancelTapped = EditPhone.Msg.Close
                dispatchMessage(cancelTapped)
            }
        })
        val phoneInput = fragmentEditPhoneBinding.editPhoneInput
        // The input's own accept button is hidden, so saving goes through the save button. Every
        // change of the full number together with its country code is dispatched as UpdatePhone.
        phoneInput.setShowAcceptButton(false)
        phoneInput.addFullPhoneAndCodeTextChangedListener(object : (String) -> Unit {
            override fun invoke(p1: String) {
                val updatePhone = EditPhone.Msg.UpdatePhone(p1)
                dispatchMessage(updatePhone)
            }
        })
        val fragmentEditPhoneBinding2 = this.binding
        fragmentEditPhoneBinding2.resendCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val resendCode = EditPhone.Msg.ResendAuthCode
                dispatchMessage(resendCode)
            }
        })
        val verificationCodeTextfield = fragmentEditPhoneBinding2.verificationCodeTextField
        // When the code field reports completion, the listener dispatches DidEnterAuthCode and
        // hides the keyboard.
        verificationCodeTextfield.setCompletionListener(EditPhoneFragmentSetupStep2Listener(this))
        verificationCodeTextfield.setInputType(2)
        // The same input type is applied again in a posted Runnable, so it runs only after the
        // current main-thread work, including the rest of this setup, has finished.
        verificationCodeTextfield.post(object : Runnable {
            override fun run() {
                fragmentEditPhoneBinding2.verificationCodeTextField.setInputType(2)
            }
        })
    }
    
    override val viewModel: EffektViewModel<EditPhone.State, EditPhone.Msg, EditPhone.Deps>
        get() = this.editPhoneViewModel
    
    override fun EditPhone.State.render() {
        val state = this
        val binding = this@EditPhoneFragment.binding
        val processingSubmit = state.isLoading
        val notProcessing = !processingSubmit
        // While a request is loading, the sheet cannot be dismissed, so it cannot be closed
        // mid-save.
        isDismissible = notProcessing
        val text = binding.editPhoneInput.editText.text
        val currentPhone = state.phone
        val phoneInput = binding.editPhoneInput
        // Prefills the input from state only when the field is blank and state has a phone, so
        // text the user has typed is never overwritten. For example, a state phone holding an
        // international number is parsed into a country code, which selects the country, and a
        // national number. The national number is set without firing the change listener, so no
        // UpdatePhone goes back out. A parse failure is logged and the field stays blank.
        if (text.isNullOrBlank() && currentPhone.length > 0) {
            try {
                val phoneNumber = parsePhone(currentPhone)
                if (phoneNumber != null) {
                    val countryCode = phoneNumber.countryCode.toString()
                    phoneInput.countrySelector.selectByPhoneCode(countryCode)
                    phoneInput.setTextNoListener(phoneNumber.nationalNumber.toString())
                }
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
        val enterPhone = EditPhone.State.Step.PHONE_INPUT
        val currentStep = state.step
        // The title, label and input all receive this flag through setDimmed, and the input is
        // editable only in the PHONE_INPUT step. In VERIFY_CODE the section stays visible but
        // locked.
        val phoneInputEnabled = currentStep == enterPhone
        binding.editPhoneTitle.setDimmed(phoneInputEnabled)
        binding.editPhoneLabel.setDimmed(phoneInputEnabled)
        phoneInput.setDimmed(phoneInputEnabled)
        phoneInput.setInputEnabled(phoneInputEnabled)
        // An empty-string error marks the input invalid without any message text; null clears the
        // error.
        phoneInput.setError(if (isValidPhone(currentPhone)) null else "")
        val verifyCode = currentStep == EditPhone.State.Step.VERIFY_CODE
        val primaryButton = binding.save
        // In VERIFY_CODE the save button is hidden; otherwise it shows progress while loading, or
        // is enabled by the checks below.
        if (verifyCode) {
            primaryButton.visibility = 8
        } else {
            primaryButton.visibility = 0
            if (processingSubmit) {
                primaryButton.state = PrimaryButton.State.Processing
            } else {
                // Outside PHONE_INPUT both checks pass. In PHONE_INPUT the button is enabled only
                // if the phone differs from initialPhone and is valid, so an unchanged number, or
                // a changed but invalid one, leaves it disabled.
                val notInPhoneStepWithSameCurrentPhone = currentStep != enterPhone || currentPhone != state.initialPhone
                val validPhone = currentStep != enterPhone || isValidPhone(currentPhone)
                primaryButton.isEnabled = !processingSubmit && notInPhoneStepWithSameCurrentPhone && validPhone
            }
        }
        val verifyPhoneNumberLayout = binding.verifyPhoneNumberLayout
        val isVisible = verifyPhoneNumberLayout.visibility == 0
        // Visibility changes only when it disagrees with the step. As a result, the scroll to the
        // bottom runs once, when the verify section first appears, not on every render.
        if (isVisible != verifyCode) {
            verifyPhoneNumberLayout.visibility = if (verifyCode) 0 else 8
            if (verifyCode) {
                binding.scrollView.fullScroll(130)
            }
        }
        if (verifyCode) {
            // The confirmation embeds only the last four characters of the phone. For example, a
            // phone ending in 4567 puts 4567 into the destination text, which is placed into the
            // confirm string and parsed as HTML.
            val messageVerificationDestinationConfirm = HtmlCompat.fromHtml(
                getString(
                    R.string.message_verification_destination_confirm,
                    Text.ResText(
                        R.string.message_verification_destination_phone,
                        listOf(currentPhone.takeLast(4))
                    ).resolve(binding.getBindingContext())
                ),
                63
            )
            binding.textVerificationConfirm.text = messageVerificationDestinationConfirm
            val verificationCodeTextField = binding.verificationCodeTextField
            val verificationCodeState = verificationCodeTextField.state
            val newState = state.verificationState
            // setState is called only on a change, so re-rendering the same state does not
            // re-apply it to the field.
            if (verificationCodeState != newState) {
                verificationCodeTextField.setState(newState)
            }
            // While loading, the code field is disabled and drawn at half opacity, and the resend
            // button shows progress.
            verificationCodeTextField.isEnabled = notProcessing
            val alpha = if (processingSubmit) 0.5f else 1.0f
            verificationCodeTextField.alpha = alpha
            val secondaryButton = binding.resendCode
            val buttonState = if (processingSubmit) {
                OutlineButton.State.Processing
            } else {
                OutlineButton.State.Idle
            }
            secondaryButton.state = buttonState
            // A code in the Valid state also closes the keyboard, provided the fragment still has
            // a context.
            if (newState == VerificationCodeTextfield.State.Valid) {
                val context = getContext()
                if (context != null) {
                    hideKeyboard(context, this@EditPhoneFragment.binding.root)
                }
            }
        }
        val event = state.closeEvent
        // Dismisses only when a close event is present and getContentIfNotHandled returns content
        // for it; a null from that call leaves the sheet open.
        if (event != null && event.getContentIfNotHandled() != null) {
            dismiss()
        }
    }
    
    companion object
}
