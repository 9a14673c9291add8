/*
 * Shows a form for first name, last name, phone and email, and sends each edit, the continue tap
 * and close requests as messages to RequiredInformationViewModel. It then redraws the fields from
 * the state that comes back. Arguments passed through newInstance are read by a property delegate
 * and bound into the injection scope by RequiredInformationModule. Fields the state marks as
 * disabled have their text written without firing listeners and show a lock icon, so locked values
 * are displayed but never sent back as edits.
 */
package com.privovik.squire.screens.auth_flow.required_information

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.privovik.common.parsePhone
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentRequiredInformationBinding
import com.privovik.squire.screens.auth_flow.required_information.data.RequiredInformationArgs
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.inputs.LabeledInput
import com.privovik.squireui.utils.isViewFullyVisible
import com.privovik.squireui.utils.scrollToView
import com.google.android.material.textfield.TextInputLayout
import timber.log.Timber
import toothpick.config.Module

class RequiredInformationFragment :
    EffektFragment<RequiredInformation.State, RequiredInformation.Msg, RequiredInformation.Deps>(
        R.layout.fragment_required_information
    ) {

    override val viewModel: RequiredInformationViewModel by viewModel()

    private val binding by viewBindingFragment(FragmentRequiredInformationBinding::bind)

    internal val requiredInformationArgs: RequiredInformationArgs by FragmentArgumentDelegate<RequiredInformationArgs>()

    override val animation: FragmentAnimation = FragmentAnimation.Modal.DEFAULT

    override val transition: FragmentTransition = FragmentTransition.verticalSlide()

    /**
     * A back press closes the screen the same way as the close button, through a Close message.
     */
    override val backPressAction: () -> Unit = {
        dispatchMessage(RequiredInformation.Msg.Close())
    }

    /**
     * Adds RequiredInformationModule so the injected graph can receive the arguments this fragment
     * was given.
     */
    override val modules: Array<Module>
        get() = emptyArray<Module>() + RequiredInformationModule(this)

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()

        applyDefaultInsets(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * EditText fields processing
         */
        binding.run {
            // Gives the last-name EditText a fresh id so the first-name field's focus targets
            // below can point at it. This must run before those ids are copied, or they would take
            // the old id.
            lastNameInput.editText.id = View.generateViewId()
            lastNameInput.addOnTextChangedListener { dispatchMessage(RequiredInformation.Msg.SetLastName(it)) }
            firstNameInput.addOnTextChangedListener { dispatchMessage(RequiredInformation.Msg.SetFirstName(it)) }
            firstNameInput.run {
                editText.apply {
                    nextFocusDownId = lastNameInput.editText.id
                    nextFocusRightId = lastNameInput.editText.id
                    nextFocusForwardId = lastNameInput.editText.id
                }
            }
            phone.apply {
                addFullPhoneAndCodeTextChangedListener { fullNumber ->
                    dispatchMessage(RequiredInformation.Msg.SetPhone(fullNumber))
                }
                // When the country selector becomes visible but lies partly outside parentScroll,
                // scroll it into view. Hiding it, or opening it fully visible, leaves the scroll
                // position alone.
                countryVisibilityListener = { isVisible ->
                    with(phone.countrySelector) {
                        if (isVisible && parentScroll.isViewFullyVisible(this).not()) {
                            parentScroll.scrollToView(this@with)
                        }
                    }
                }
                editText.setOnEditorActionListener(RequiredInformationEditorActionListener(this@RequiredInformationFragment, 0))
                // The accept button serves as a lock badge with no background, and render shows it
                // only while the phone field is disabled.
                acceptButton.background = null
                acceptButton.setImageDrawable(ContextCompat.getDrawable(binding.getBindingContext(), R.drawable.ic_lock_full))
            }
            continueButton.setOnClickListener { onContinueClicked() }
            close.setOnClickListener { dispatchMessage(RequiredInformation.Msg.Close()) }

            emailInput.run {
                editText.setOnEditorActionListener(
                    RequiredInformationEditorActionListener(
                        this@RequiredInformationFragment,
                        1,
                    )
                )
                addOnTextChangedListener { dispatchMessage(RequiredInformation.Msg.SetEmail(it)) }
            }

            // The custom end icon mode with a null tint lets applyEnabledState show the lock
            // drawable in its own colours.
            listOf(firstNameInput, lastNameInput, emailInput).forEach {
                it.inputLayout.apply {
                    endIconMode = TextInputLayout.END_ICON_CUSTOM
                    setEndIconTintList(null)
                }
            }
        }
    }

    override fun RequiredInformation.State.render() {
        val state = this
        binding.run {
            // Text is pushed from state only into disabled fields, and setTextNoListener keeps
            // each write from dispatching a Set message back. Enabled fields keep whatever the
            // user typed.
            if (!state.firstNameEnabled) {
                firstNameInput.setTextNoListener(state.firstName)
            }

            if (!state.lastNameEnabled) {
                lastNameInput.setTextNoListener(state.lastName)
            }

            if (!state.emailEnabled) {
                emailInput.setTextNoListener(state.email)
            }

            firstNameInput.applyEnabledState(state.firstNameEnabled)
            lastNameInput.applyEnabledState(state.lastNameEnabled)

            with(phone) {
                // The phone is filled only while the field is blank and the state holds a number.
                // A number parsed into country code 44 and national number 7700900123 sends 44 to
                // the country picker and 7700900123 into the field. A parse failure or a null
                // result ends in the catch and is only logged.
                if (editText.text.isNullOrBlank() && state.phone.isNotEmpty())
                    try {
                        val parsedPhone = parsePhone(state.phone)!!
                        setCountryCode(parsedPhone.countryCode.toString())
                        setTextNoListener(parsedPhone.nationalNumber.toString())
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                // The phone error display follows phoneHasError on every render, so it clears as
                // soon as the state flag drops.
                setError(if (state.phoneHasError) "" else null)
                setInputEnabled(state.phoneEnabled)
                acceptButton.isVisible = state.phoneEnabled.not()
            }

            with(emailInput) {
                applyEnabledState(state.emailEnabled)
                setError(if (state.emailHasError) "" else null)
            }
            continueButton.isEnabled = state.continueEnabled
        }
    }

    /**
     * Enabled fields lose their end icon. Disabled ones refuse input and show the lock drawable.
     */
    private fun LabeledInput.applyEnabledState(isEnabled: Boolean) {
        editText.isEnabled = isEnabled

        inputLayout.endIconDrawable = when (isEnabled) {
            true -> null
            else -> ContextCompat.getDrawable(context, R.drawable.ic_lock_full)
        }
    }

    /**
     * Hides the keyboard first, then dispatches ContinueClicked.
     */
    fun onContinueClicked() {
        hideKeyboard(binding.getBindingContext(), binding.continueButton)
        dispatchMessage(RequiredInformation.Msg.ContinueClicked())
    }

    companion object {
        /**
         * Stores the args under the same name as the property that reads them back through
         * FragmentArgumentDelegate.
         */
        fun newInstance(args: RequiredInformationArgs) = RequiredInformationFragment().apply {
            arguments = bundleOf("requiredInformationArgs" to args)
        }
    }

}
