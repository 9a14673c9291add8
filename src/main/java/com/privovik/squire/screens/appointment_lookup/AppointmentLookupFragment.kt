/*
 * Shows a modal verification-code screen that slides in vertically and turns user actions into
 * AppointmentLookup messages for its view model. Both the close button and back press send Close.
 * The code field accepts only capitals with no suggestions. A completed code is sent as
 * DidEnterCode, and any later length change sends StartEditingCode. render pushes the state's
 * codeState back into the field, so the field's visual state follows the update logic rather than
 * local listeners.
 */
package com.privovik.squire.screens.appointment_lookup

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import com.privovik.common.insets.applyDefaultInsets
import com.privovik.common.presentation.fragments.EffektFragment
import com.privovik.common.presentation.fragments.FragmentAnimation
import com.privovik.common.presentation.fragments.FragmentTransition
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.getBindingContext
import com.privovik.common.utils.hideKeyboard
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentAppointmentLookupBinding
import com.privovik.squirecutzconnect.R
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.requireScope

class AppointmentLookupFragment: EffektFragment<AppointmentLookup.State, AppointmentLookup.Msg, AppointmentLookup.Deps>(
    R.layout.fragment_appointment_lookup
)
{
    companion object {
        fun newInstance() = AppointmentLookupFragment()
    }

    /**
     * Built on first access without synchronisation, so it must be read only on the main thread.
     * ViewModelProvider returns the same instance across configuration changes, so the factory
     * runs only when none exists yet.
     */
    override val viewModel: AppointmentLookupViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val deps = this.requireScope()
        ViewModelProvider(this, ViewModelFactory(deps, this))[AppointmentLookupViewModel::class.java]
    }

    val binding by viewBindingFragment(FragmentAppointmentLookupBinding::bind)

    override val animation = FragmentAnimation.Modal.DEFAULT
    override val transition = FragmentTransition.verticalSlide()

    /**
     * Back press sends the same Close message as the close button, so both exits share one update
     * path.
     */
    private val backButtonCallback: () -> Unit = {
        dispatchMessage(AppointmentLookup.Msg.Close())
    }

    override val backPressAction get() = backButtonCallback

    override fun applyInsetsToViews() {
        super.applyInsetsToViews()

        applyDefaultInsets(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonClose.setOnClickListener {
            dispatchMessage(AppointmentLookup.Msg.Close())
        }
        binding.fieldVerificationCode.run {

            // The keyboard flags only suggest capitals. The AllCaps filter added below also forces
            // pasted or hardware-typed text to uppercase.
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

            // The code is dispatched before the keyboard is hidden.
            setCompletionListener { result ->
                dispatchMessage(AppointmentLookup.Msg.DidEnterCode(result))
                hideKeyboard(binding.getBindingContext(), binding.fieldVerificationCode.input)
            }
            setSuccessText(binding.getBindingContext().resources.getString(R.string.appointment_found))

            input.filters += InputFilter.AllCaps()

            input.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // With an itemCount of 6, typing or deleting down to 5 characters sends
                    // StartEditingCode, which resets a found or failed result. A 6-character text
                    // sends nothing here, because the completion listener handles it.
                    if (s == null || s.length != binding.fieldVerificationCode.input.itemCount) {
                        dispatchMessage(AppointmentLookup.Msg.StartEditingCode)
                    }
                }
            })
        }
    }

    /**
     * Only codeState reaches the view, and the field redraws from it on every render.
     */
    override fun AppointmentLookup.State.render() {
        binding.fieldVerificationCode.setState(codeState)
    }
}
