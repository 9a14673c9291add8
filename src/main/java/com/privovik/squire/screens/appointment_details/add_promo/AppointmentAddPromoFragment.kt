/*
 * Shows a bottom sheet where the user enters a promo code for an appointment and applies it. Edits
 * to the field, taps on the apply button and the keyboard's Done action all become messages for
 * the view model. Each rendered state then sets whether the input is enabled, the error text, the
 * progress indicator, the button's dimming and, once an event arrives, dismissal. The args given
 * to newInstance are bound into the Toothpick module so they can be injected.
 */
package com.privovik.squire.screens.appointment_details.add_promo

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.getBindingContext
import com.privovik.common.presentation.fragments.requireScope
import android.widget.FrameLayout
import com.privovik.common.utils.setDimmed
import com.privovik.common.utils.viewBindingProperty
import com.privovik.squire.databinding.FragmentAppointmentAddPromoBinding
import com.privovik.squire.screens.appointment_details.add_promo.data.AppointmentAddPromoArgs
import com.privovik.squirecutzconnect.R
import toothpick.ktp.binding.module
import kotlin.LazyThreadSafetyMode

class AppointmentAddPromoFragment :
    BottomSheetFragment<
        AppointmentAddPromo.State,
        AppointmentAddPromo.Msg,
        AppointmentAddPromo.Deps
        >(
    layoutRes = R.layout.fragment_appointment_add_promo
) {

    companion object {
        /**
         * Fragments need a no-argument constructor, so the args are assigned after construction
         * through the delegate property.
         */
        fun newInstance(args: AppointmentAddPromoArgs) = AppointmentAddPromoFragment().apply { appointmentAddPromoArgs = args }
    }

    // ViewModelProvider returns the same instance for this owner across configuration changes.
    // NONE skips synchronization, which assumes main-thread access only.
    override val viewModel: AppointmentAddPromoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[AppointmentAddPromoViewModel::class.java]
    }
    // Binds to contentView, so reading binding before the content view exists throws.
    private val binding by viewBindingProperty { _: AppointmentAddPromoFragment -> FragmentAppointmentAddPromoBinding.bind(contentView!!) }

    internal var appointmentAddPromoArgs: AppointmentAddPromoArgs by FragmentArgumentDelegate()

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        behavior.scrimInfo = ScrimInfo.createThemed(container.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addPromoApply.setOnClickListener { dispatchMessage(AppointmentAddPromo.Msg.ApplyClicked) }
        binding.closeButton.setOnClickListener { dismiss() }

        with(binding.addPromoCodeInput) {
            editText.apply {
                imeOptions = EditorInfo.IME_ACTION_DONE
                // The Done key just clicks apply, so it follows the same path and rules as a tap.
                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        binding.addPromoApply.performClick()
                    }
                    // Returning false leaves the action unconsumed, so default editor handling
                    // still runs.
                    false
                }
                // Upper-cases typed and pasted text, so each PromoCodeUpdated message carries an
                // upper-case code.
                filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    // Sends the full current text after every change, so the view model always
                    // holds the field's latest value.
                    override fun afterTextChanged(s: Editable?) = dispatchMessage(
                        AppointmentAddPromo.Msg.PromoCodeUpdated(s.toString())
                    )
                })
            }
            alwaysDisplayError = true
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
        // Focuses the field only on first creation, not after restore. post defers the request
        // until the view is attached.
        if (savedInstanceState == null) {
            binding.addPromoCodeInput.post {
                binding.addPromoCodeInput.editText.requestFocus()
            }
        }
    }

    override fun renderAndLog2(state: AppointmentAddPromo.State) {
        // Dismisses only when getContentIfNotHandled yields content, which the view model sets on
        // success.
        state.event?.getContentIfNotHandled()?.let {
            dismiss()
        }

        val contentState = state.contentState
        val isLoading = contentState is AppointmentAddPromo.State.ContentState.Loading
        // While a request is in flight the sheet cannot be dismissed.
        isDismissible = !isLoading

        binding.addPromoCodeInput.apply {
            // Enabled in Idle and Error, so the user can retry after a failure. Disabled in
            // Loading and Success.
            setInputEnabled(when (contentState) {
                is AppointmentAddPromo.State.ContentState.Idle,
                is AppointmentAddPromo.State.ContentState.Error -> true

                is AppointmentAddPromo.State.ContentState.Loading,
                is AppointmentAddPromo.State.ContentState.Success -> false
            })
            // Any state other than Error clears the message. Because typing moves Error back to
            // Idle, the error disappears on the first edit.
            setError(if (contentState is AppointmentAddPromo.State.ContentState.Error) {
                contentState.message.resolve(binding.getBindingContext())
            } else {
                null
            })
        }

        binding.addPromoProcessing.apply {
            setLoading(isLoading)
            // isInvisible keeps the indicator's space, so the layout does not shift when loading
            // starts or stops.
            isInvisible = !isLoading
        }

        // Passes true only for Idle and Error, and false for Loading and Success.
        binding.addPromoApply.setDimmed(!isLoading && contentState !is AppointmentAddPromo.State.ContentState.Success)
    }


    override val modules get() = super.modules + module {
        // Reads appointmentAddPromoArgs, so the args must be set through newInstance before
        // modules is read.
        bind(AppointmentAddPromoArgs::class.java).toInstance(appointmentAddPromoArgs)
    }

}
