/*
 * Drives a two-page sign-in screen whose first page depends on the SignInArgs passed in: a KYC
 * chooser built from the customer's phone and email, or an email input when signed out. The second
 * page, a verification code field, starts off-screen to the right. onViewCreated sets up both
 * pages and turns user input into SignIn.Msg values through dispatchMessage. render reads each
 * SignIn.State and slides the pages, reporting the result back with ShowedCodeContainer. It also
 * toggles buttons, focus and the keyboard. The signed-out include binding is kept in a field so
 * render can update the email input built during setup.
 */
package com.privovik.squire.screens.auth_flow.sign_in

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.privovik.common.insets.BottomInsetConfig
import com.privovik.common.insets.InsetsConfig
import com.privovik.common.insets.TopInsetConfig
import com.privovik.common.insets.applyInsetsWithConfig
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.toE164
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.showKeyboard
import com.privovik.common.utils.viewBindingFragment
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentSignInBinding
import com.privovik.squire.databinding.FragmentSignInKycIncludeBinding
import com.privovik.squire.databinding.FragmentSignInSignedOutIncludeBinding
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInArgs
import com.privovik.squire.screens.auth_flow.sign_in.data.SignInMapper
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.OutlineButton
import com.privovik.squireui.inputs.VerificationCodeTextfield
import com.privovik.squireui.utils.SimpleTextWatcher
import toothpick.config.Module

/**
 * Screen bound to SignIn State, Msg and Deps, and inflated from fragment_sign_in; all user actions
 * leave as messages, and all visual changes come from render.
 */
class SignInFragment : EffektFragment<SignIn.State, SignIn.Msg, SignIn.Deps>(R.layout.fragment_sign_in) {

    /**
     * Binds lazily to the fragment's current view, so it is valid only while the view exists.
     */
    private val binding: FragmentSignInBinding by viewBindingFragment { FragmentSignInBinding.bind(requireView()) }
    override val viewModel by viewModel<SignInViewModel>()
    /**
     * Set only for SignedOut args, so render's signed-out block does nothing for Kyc args.
     */
    private var signedOutBinding: FragmentSignInSignedOutIncludeBinding? = null
    /**
     * Assigned by newInstance and read in onViewCreated to pick the page 1 layout.
     */
    internal var signInArgs: SignInArgs by FragmentArgumentDelegate<SignInArgs>()
    /**
     * Shared by back press and the close button so both send the same Close message.
     */
    private val backButtonCallback: () -> Unit = {
        dispatchMessage(SignIn.Msg.UserActions.Close())
    }

    override val animation: FragmentAnimation = FragmentAnimation.Modal.DEFAULT

    override val transition: FragmentTransition = FragmentTransition.verticalSlide()

    override val backPressAction: (() -> Unit)?
        get() = backButtonCallback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping empty space on the root uses a separate listener class, not dispatchMessage.
        binding.root.setOnClickListener(SignInKeyboardDismissListener())

        // When hideKeyboard returns true, the tap only dismisses the keyboard, so closing takes a
        // second tap.
        binding.buttonClose.setOnClickListener { if (!hideKeyboard(binding.getBindingContext(), binding.verificationCodeTextField.input)) dispatchMessage(SignIn.Msg.UserActions.Close()) }

        // Initialize page positions
        val wm = binding.getBindingContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The display width is read here because page 2's own width is still 0 before layout.
        val size = Point()
        wm.defaultDisplay.getSize(size)
        // Page 2 starts shifted to the right by a full display dimension, so only page 1 shows
        // until render slides it in.
        binding.page2WithAuthCodeLayout.translationX = size.x.toFloat()

        // icon visibility
        binding.iconSignIn.isVisible = (signInArgs as? SignInArgs.Kyc)?.type != SignInArgs.Kyc.KycType.SIGNUP_VERIFY_PHONE

        // The same Kyc type check picks the header: verify_please for phone-verification signup,
        // and sign_in for every other case.
        binding.labelSignIn.text = (
            if ((signInArgs as? SignInArgs.Kyc)?.type == SignInArgs.Kyc.KycType.SIGNUP_VERIFY_PHONE) {
                Text.ResText(R.string.verify_please)
            } else {
                Text.ResText(R.string.sign_in)
            }
        ).resolve(binding.getBindingContext())

        // Set up KYC layout if needed
        if (signInArgs is SignInArgs.Kyc) {
            // The include is inflated with attachToRoot false and then added by hand, so it is
            // appended to page1Layout and takes layout params from it.
            val kycView = LayoutInflater.from(context)
                .inflate(R.layout.fragment_sign_in_kyc_include, binding.page1Layout, false).apply {
                    binding.page1Layout.addView(this)
                }

            FragmentSignInKycIncludeBinding.bind(kycView).apply {
                val args = signInArgs as SignInArgs.Kyc
                // Phone and email buttons share one listener class and are told apart by the
                // integer passed with the fragment.
                buttonContinueWithPhone.setOnClickListener(SignInActionClickListener(this@SignInFragment, 1))
                buttonContinueWithEmail.setOnClickListener(SignInActionClickListener(this@SignInFragment, 2))

                // Build the KYC prompt from the customer's known phone and email
                val customer = args.customer
                // A phone counts as available only if its E.164 form is non-null and non-empty.
                val phoneAvailable = !customer.phone?.toE164().isNullOrEmpty()
                val email = customer.email
                val emailAvailable = !email.isNullOrEmpty()
                // Keeps the last four characters of the E.164 number, so "+15551234567" gives
                // "4567". Without a phone it is empty.
                val phoneSuffix = customer.phone?.toE164()?.takeLast(4) ?: ""
                val formattedEmail = SignInMapper.formatEmail(email)
                // When both or neither contact is known, the title falls back to the
                // phone-or-email wording.
                val titleText = when {
                    emailAvailable && !phoneAvailable -> Text.ResText(R.string.message_sign_in_email)
                    !emailAvailable && phoneAvailable -> Text.ResText(R.string.message_sign_in_phone)
                    else -> Text.ResText(R.string.message_sign_in_phone_or_email)
                }
                // Unlike the title, the footer has a separate message when neither contact is
                // known.
                val footerTipsText = when {
                    emailAvailable && !phoneAvailable -> Text.ResText(R.string.sign_in_footer_support_email)
                    !emailAvailable && phoneAvailable -> Text.ResText(R.string.sign_in_footer_support_phone)
                    !emailAvailable && !phoneAvailable -> Text.ResText(R.string.sign_in_footer_support_missing_info)
                    else -> Text.ResText(R.string.sign_in_footer_support_phone_or_email)
                }
                // Arguments are positional, so their order must match the KycUiModel constructor.
                // The last two flags are opposites: the hint shows when at least one contact
                // exists, and the missing-info block shows when none do.
                val kycUiModel = SignInMapper.KycUiModel(
                    titleText,
                    Text.ResText(R.string.button_continue_with, listOf(phoneSuffix)),
                    Text.ResText(R.string.button_continue_with, listOf(formattedEmail)),
                    footerTipsText,
                    Text.ResText(R.string.sign_in_missing_info),
                    phoneAvailable,
                    emailAvailable,
                    phoneAvailable || emailAvailable,
                    !phoneAvailable && !emailAvailable
                )

                with(kycUiModel) {
                    buttonContinueWithPhone.isVisible = hasPhone
                    buttonContinueWithEmail.isVisible = hasEmail
                    hintVerification.isVisible = showHint
                    missingInfoLayout.isVisible = showMissingInfo
                    textSignIn.text = title.resolve(getBindingContext())
                    // this@apply selects the binding's view, because inside with the bare name is
                    // the model's text.
                    this@apply.missingInfoText.text = missingInfoText.resolve(getBindingContext())
                    buttonContinueWithPhone.text = phoneButtonText.resolve(getBindingContext())
                    buttonContinueWithEmail.text = emailButtonText.resolve(getBindingContext())
                    footerTips.text = footerText.resolve(getBindingContext())
                }
            }
        } else if (signInArgs is SignInArgs.SignedOut) {
            val authFlowPage1Content = LayoutInflater.from(context)
                .inflate(R.layout.fragment_sign_in_signed_out_include, binding.page1Layout, false).apply {
                    binding.page1Layout.addView(this)
                }

            FragmentSignInSignedOutIncludeBinding.bind(authFlowPage1Content).apply {
                // The email can be confirmed three ways: the keyboard action, the accept button or
                // text updates. Each becomes a separate SignedOutActions message.
                emailInput.showAcceptButton = true
                emailInput.editText.setOnEditorActionListener(
                    AuthFlowEditorActionListener(this@SignInFragment, this, 0)
                )
                emailInput.acceptButton.setOnClickListener(
                    { dispatchMessage(SignIn.Msg.UserActions.SignedOutActions.EmailInputConfirmed(emailInput.text)) }
                )
                emailInput.addOnTextChangedListener { text ->
                    dispatchMessage(SignIn.Msg.UserActions.SignedOutActions.EmailInputUpdated(text))
                }
                // Kept for render. It stays null for Kyc args, so the signed-out updates
                // there are skipped.
                signedOutBinding = this
            }
        }

        // Verification code field
        binding.verificationCodeTextField.apply {
            // Blank or whitespace-only codes are ignored, so only a non-blank code produces
            // DidEnterAuthCode.
            setCompletionListener { code ->
                if (code.trim().isNotEmpty()) {
                    dispatchMessage(SignIn.Msg.UserActions.Page2Actions.DidEnterAuthCode(code))
                }
            }

            input.addTextChangedListener(object : SimpleTextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Fires for partial input only. With an itemCount of 6, lengths 1 to 5 send
                    // StartEditingCode, while an empty field and a full code do not.
                    if (p0?.isNotEmpty() == true && p0.length != binding.verificationCodeTextField.input.itemCount) {
                        dispatchMessage(SignIn.Msg.UserActions.Page2Actions.StartEditingCode)
                    }
                }
            })

            // Limits the code field to numeric input.
            setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        // Resend button
        binding.resendCode.setOnClickListener(SignInActionClickListener(this, 0))
    }

    /**
     * Adds top padding and the default bottom inset handling to the root on top of the base class
     * behaviour.
     */
    override fun applyInsetsToViews() {
        super.applyInsetsToViews()
        applyInsetsWithConfig(binding.root, InsetsConfig(
            TopInsetConfig.paddingConfig,
            BottomInsetConfig.defaultConfig
        ))
    }

    override val modules: Array<Module>
        get() = arrayOf(SignInModule(this))

    /**
     * Runs for each state. A page slide happens only when isCustomerEnabled and
     * isCodeScreenDisplayed differ, so repeated renders of the same state do not replay the
     * animation.
     */
    override fun SignIn.State.render() {
        val state = this
        val wasPage2Visible = state.isCodeScreenDisplayed
        val isPage2Visible = state.isCustomerEnabled

        if (isPage2Visible && !wasPage2Visible) {
            // go to page 2
            val animationDuration = if (!state.skipAnimation) 250L else 0L
            // Page 1 moves left by page 2's width while page 2 moves to 0. Then
            // ShowedCodeContainer(true) reports that the code page is shown.
            val startPageActions = {
                val duration = animationDuration
                val interpolator = AccelerateDecelerateInterpolator()

                binding.page1Layout.animate()
                    .translationX(-binding.page2WithAuthCodeLayout.width.toFloat())
                    .setDuration(duration)
                    .setInterpolator(interpolator)
                    .start()

                binding.page2WithAuthCodeLayout.animate()
                    .translationX(0f)
                    .setDuration(duration)
                    .setInterpolator(interpolator)
                    .start()

                // mark the code page as shown
                dispatchMessage(SignIn.Msg.UserActions.ShowedCodeContainer(true))
            }
            // A width of 0 means layout has not happened yet. The slide is posted to the root so
            // it runs later instead of translating by 0.
            if (binding.page2WithAuthCodeLayout.width != 0) {
                startPageActions()
            } else {
                binding.root.post { startPageActions() }
            }

        } else if (!isPage2Visible && wasPage2Visible) {
            // return to page 1
            val startPageActions = {
                val duration = 250L
                val interpolator = AccelerateDecelerateInterpolator()

                binding.page1Layout.animate()
                    .translationX(0f)
                    .setDuration(duration)
                    .setInterpolator(interpolator)
                    .start()

                binding.page2WithAuthCodeLayout.animate()
                    .translationX(binding.page2WithAuthCodeLayout.width.toFloat())
                    .setDuration(duration)
                    .setInterpolator(interpolator)
                    .start()

                // mark the code page as hidden
                dispatchMessage(SignIn.Msg.UserActions.ShowedCodeContainer(false))
            }

            // The same layout check as the forward slide, because the back slide also uses page
            // 2's width.
            if (binding.page2WithAuthCodeLayout.width != 0) {
                startPageActions()
            } else {
                binding.root.post { startPageActions() }
            }
        }


        if (isPage2Visible) {
            // Page 2 visible - configure verification code screen
            val buttonClosePreviousEnabled = binding.buttonClose.isEnabled
            // setState runs before input.isEnabled is read, so the check sees the field after the
            // new auth code state is applied.
            binding.verificationCodeTextField.setState(state.authCodeState)
            val isAuthCodeInputEnabled = !state.isLoading && binding.verificationCodeTextField.input.isEnabled

            // A valid code locks close and resend and keeps the field fully opaque, whatever the
            // loading flag says.
            if (state.authCodeState == VerificationCodeTextfield.State.Valid) {
                // valid code: lock close and resend buttons
                binding.buttonClose.isEnabled = false
                binding.resendCode.state = OutlineButton.State.Disabled
                binding.verificationCodeTextField.alpha = 1f
            } else if (buttonClosePreviousEnabled != isAuthCodeInputEnabled) {
                binding.buttonClose.isEnabled = isAuthCodeInputEnabled
                binding.resendCode.state =
                    if (isAuthCodeInputEnabled) OutlineButton.State.Idle else OutlineButton.State.Processing
                // A disabled field is dimmed to half opacity, and the resend button shows
                // Processing.
                binding.verificationCodeTextField.alpha = if (isAuthCodeInputEnabled) 1f else 0.5f

                if (isAuthCodeInputEnabled) {
                    binding.verificationCodeTextField.input.requestFocus()
                    showKeyboard(binding.getBindingContext(), binding.verificationCodeTextField.input)
                } else {
                    hideKeyboard(binding.getBindingContext(), binding.verificationCodeTextField.input)
                }
            }
        } else {
            // Page 1 visible - handle signed out input and loading state
            val wasClosePreviousEnabled = binding.buttonClose.isEnabled
            // On page 1, loading alone disables close, while loading or an error disables the
            // accept button.
            val isLoading =  state.isLoading
            val isCloseButtonEnabled = !isLoading
            val isContinueBtnEnabled = !state.hasError && !isLoading

            // disable close button while loading
            if(wasClosePreviousEnabled != isCloseButtonEnabled) {
                binding.buttonClose.isEnabled = isCloseButtonEnabled
            }

            signedOutBinding?.run {

                val acceptButtonTint = ResourcesCompat.getColorStateList(
                    binding.root.resources,
                    R.color.disabled_secondary_font,
                    binding.root.context.theme
                )

                // A disabled accept button is made unclickable and tinted. A null tint restores
                // the default look when it is enabled.
                emailInput.acceptButton.isClickable = isContinueBtnEnabled
                emailInput.acceptButton.imageTintList = if (isContinueBtnEnabled) null else acceptButtonTint


                // hasError maps to a non-null argument and no error maps to null.
                emailInput.setError(if (state.hasError) "" else null)

                // disable keyboard and interaction while loading
                if(wasClosePreviousEnabled != isCloseButtonEnabled) {
                    emailInput.setInputEnabled(isCloseButtonEnabled)
                    loading.setLoading(isLoading)

                    if (isCloseButtonEnabled) {
                        emailInput.editText.requestFocus()
                        showKeyboard(getBindingContext(), emailInput.editText)
                    } else {
                        hideKeyboard(getBindingContext(), emailInput.editText)
                    }
                }

            }
        }

        // The destination is chosen in order: an empty destination gives blank text, then a phone
        // destination, then the signed-out email, then the auth email. The text is placed into the
        // confirm string and parsed as compact HTML.
        binding.textVerificationConfirm.text = HtmlCompat.fromHtml(
            getString(R.string.message_verification_destination_confirm, when {
                state.destination.isNullOrEmpty() -> Text.PlainText("")
                state.dest == SignIn.State.AuthCodeDest.PHONE && state.phoneDestination != null ->
                    Text.ResText(
                        R.string.message_verification_destination_phone,
                        listOf(state.phoneDestination)
                    )
                // For SignedOut args the entered email wins over authEmail, even when dest is
                // EMAIL.
                state.args is SignInArgs.SignedOut && !state.signedOutEmail.isNullOrEmpty() ->
                    Text.ResText(
                        R.string.message_verification_destination_email,
                        listOf(state.signedOutEmail)
                    )
                state.dest == SignIn.State.AuthCodeDest.EMAIL && state.authEmail != null ->
                    Text.ResText(
                        R.string.message_verification_destination_email,
                        listOf(state.authEmail)
                    )
                else -> Text.PlainText("")
            }.resolve(binding.getBindingContext())),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    companion object {
        /**
         * Sets signInArgs on the new instance so onViewCreated can read it later.
         */
        fun newInstance(args: SignInArgs) = SignInFragment().apply { signInArgs = args }
    }
}
