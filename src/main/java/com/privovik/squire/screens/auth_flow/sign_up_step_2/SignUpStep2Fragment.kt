/*
 * Shows the second sign-up step, where the user enters a first name, a last name and a phone
 * number, and sends each edit and action to the view model as a message. Input flows one way:
 * listeners dispatch SetFirstName, SetLastName, SetPhone, Continue and Close. The state that comes
 * back goes through render, which checks the fields, locks the inputs while a continue is
 * processing and picks the continue button's state. The continue button and the phone field's done
 * action both go through onContinue.
 */
package com.privovik.squire.screens.auth_flow.sign_up_step_2

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.PersistentInsetType
import com.privovik.common.insets.TopInsetConfig
import com.privovik.common.insets.applyInsetsWithConfig
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.isValidPhone
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentSignupStep2Binding
import com.privovik.squire.screens.auth_flow.sign_up_step_2.data.SignUpStep2Args
import com.privovik.squire.screens.auth_flow.sign_up_step_2.data.SignUpStep2Mapper
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.utils.isViewFullyVisible
import com.privovik.squireui.utils.scrollToView
import java.util.Locale
import toothpick.config.Module

class SignUpStep2Fragment : EffektFragment<SignUpStep2.State, SignUpStep2.Msg, SignUpStep2.Deps>(R.layout.fragment_signup_step_2) {
    companion object {
        /**
         * The no-argument constructor is used and the args are set through the delegated property,
         * not a constructor parameter.
         */
        fun newInstance(args: SignUpStep2Args) = SignUpStep2Fragment().apply { signUpStep2Args = args }
    }

    internal var signUpStep2Args: SignUpStep2Args by FragmentArgumentDelegate()

    override val modules: Array<Module>
        get() {
            // A new array is built on each access, and it holds only this screen's module, which
            // is created from this fragment.
            return arrayOf<Module>() + SignUpStep2Module(this)
        }

    /**
     * NONE mode skips synchronization, so the first access must happen on a single thread. The
     * factory is given the dependency scope and this fragment.
     */
    override val viewModel: SignUpStep2ViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[SignUpStep2ViewModel::class.java]
    }

  val binding: FragmentSignupStep2Binding by viewBindingFragment(FragmentSignupStep2Binding::bind)

  override val animation = FragmentAnimation.HorizontalSlide.DEFAULT
  override val transition = FragmentTransition.horizontalSlide()

  /**
   * The root gets top padding. The continue button gets a persistent bottom margin, with
   * translation on the keyboard inset.
   */
  override fun applyInsetsToViews() {
        super.applyInsetsToViews()

        //apply to the top
        applyInsetsWithConfig(binding.root, InsetsConfig(
            topConfig = TopInsetConfig.paddingConfig))


        //apply to bottom
        applyInsetsWithConfig(binding.continueButton, InsetsConfig(
            bottomConfig = BottomInsetConfig(
                type = PersistentInsetType.Margin,
                translateType = BottomInsetConfig.ImeInsetType.TranslateIme
            )))
    }

  /**
   * System back sends the same Close message as the back button, but unlike that button it does
   * not hide the keyboard first.
   */
  override val backPressAction: () -> Unit = {
        dispatchMessage(SignUpStep2.Msg.Close())
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener lambdas below capture this local binding instead of reading the delegated
        // property each time.
        val binding = this.binding

        //listen for first name changes
        binding.firstNameInput.addOnTextChangedListener { dispatchMessage(SignUpStep2.Msg.SetFirstName(it)) }

        //chain focus from the first name input to the last name input
        binding.lastNameInput.editText.id = View.generateViewId()
        // The id generated just above is the target of all three next-focus directions, so moving
        // to the next field goes from the first name to the last name.
        binding.firstNameInput.editText.nextFocusDownId = binding.lastNameInput.editText.id
        binding.firstNameInput.editText.nextFocusRightId = binding.lastNameInput.editText.id
        binding.firstNameInput.editText.nextFocusForwardId = binding.lastNameInput.editText.id

        //listen for last name changes
        binding.lastNameInput.addOnTextChangedListener { dispatchMessage(SignUpStep2.Msg.SetLastName(it)) }

        //preselect the phone country from the device locale
        val lastPhoneInput = Locale.getDefault().country
        // The flag is set only around the country preselection and cleared right after, so it
        // covers just that programmatic change.
        binding.phone.suppressTextChanges = true
        // Locale.getDefault().country gives the device region as a two-letter code such as "DE",
        // and that code picks the initial country.
        binding.phone.countrySelector.selectDefaultCountry(lastPhoneInput)
        binding.phone.suppressTextChanges = false

        //attach a full phone changed listener to the phone element
        binding.phone.addFullPhoneAndCodeTextChangedListener { fullPhone ->
            val countryCode = binding.phone.countryCode
            // The country code is read when the message is sent, so each SetPhone carries the
            // number together with the country selected at that moment.
            dispatchMessage(SignUpStep2.Msg.SetPhone(fullPhone, countryCode))
        }

        //callback when the phone's country visibility changes
        binding.phone.countryVisibilityListener = setCountryVisibilityListener@{ visible ->
            //scroll container holding the inputs
            val viewToShift = binding.parentScroll

            //country selector to bring into view
            val showKeyboardFor = binding.phone.countrySelector

            // Only showing the selector is handled; when it is hidden, the scroll position stays
            // as it is.
            if (visible) {
                //nothing to do when the selector is already visible
                if (viewToShift.isViewFullyVisible(showKeyboardFor)) {
                    // Returning early avoids a scroll when the selector is already fully on
                    // screen.
                    return@setCountryVisibilityListener
                }

                //scroll the selector into view
                viewToShift.scrollToView(showKeyboardFor)
            }
        }

        //continue on the keyboard's done action
        binding.phone.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Returning true consumes the done action; any other action returns false and
                // keeps its default handling.
                onContinue()
                true
            } else {
                false
            }
        }

        //set continue button click callback
        binding.continueButton.setOnClickListener { onContinue() }


        //set back button click callback
        binding.back.setOnClickListener {
            // The keyboard is hidden before Close is sent, with the back button as the anchor
            // view.
            hideKeyboard(binding.getBindingContext(), binding.back)
            dispatchMessage(SignUpStep2.Msg.Close())
        }



        //focus the first name input once laid out
        binding.root.post {
            // Posting delays the focus request until the root has been laid out.
            binding.firstNameInput.editText.requestFocus()
        }
    }

  /**
   * Every call works out validity again from the state alone; nothing is kept between renders.
   */
  override fun SignUpStep2.State.render() {
        val state = this
        val binding = this@SignUpStep2Fragment.binding

        //validate the entered fields
        val firstNameValid = state.firstName.isNotEmpty()
        val lastNameValid = state.lastName.isNotEmpty()
        // A phone counts as valid only when it is non-empty and isValidPhone accepts it.
        val phoneValid = state.phone.isNotEmpty() && isValidPhone(state.phone)
        val fieldsValid = firstNameValid && lastNameValid && phoneValid
        // An error shows only for a non-empty, invalid number that differs from initialPhone. For
        // example, "12" with an empty initialPhone shows the error, while a number equal to
        // initialPhone never does, even if it is invalid.
        val phoneError = state.phone.isNotEmpty() && !isValidPhone(state.phone) && state.phone != state.initialPhone

        //create mapped ui model
        val uiModel = SignUpStep2Mapper.UiModel(
            state.firstName,
            state.lastName,
            phoneError,
            fieldsValid,
            state.processingContinue
        )

        // While a continue is processing, all three inputs are disabled and the button shows
        // Processing, whether or not the fields are valid.
        val pb =
            uiModel.processingContinue

        binding.firstNameInput.setInputEnabled(!pb)
        binding.lastNameInput.setInputEnabled(!pb)
        binding.phone.setInputEnabled(!pb)
        // When the flag is set, an empty message is passed, so the error carries no text; null
        // clears it.
        binding.phone.setError(if (uiModel.phoneError) "" else null)

        //update the continue button state
        val enableLoginButton = uiModel.readyToProceed
        // Processing comes first, then Idle when all three fields are valid, otherwise
        // IdleDisabled. For example, filled names with an empty phone give IdleDisabled.
        binding.continueButton.state = (
            if (pb) {
                PrimaryButton.State.Processing
            } else {
                if (enableLoginButton) {
                    PrimaryButton.State.Idle
                } else {
                    PrimaryButton.State.IdleDisabled
                }
            }
        )
    }

    /**
     * Used by both the continue button and the phone's done action. It hides the keyboard,
     * anchored on the continue button, before it sends Continue.
     */
    fun onContinue() {
        //hide keyboard if showing
        val context = binding.getBindingContext()
        hideKeyboard(context, binding.continueButton)

        //set continue clicked
        dispatchMessage(SignUpStep2.Msg.Continue())
    }
}
