/*
 * Presents a promo-code bottom sheet whose typed text is upper-cased and sent to the view model as
 * an apply message, while the rendered apply state drives the sheet. Idle shows it at wrap-content
 * height with a themed scrim and focused input; applying hides it behind a transparent scrim with
 * its controls disabled; applied dismisses it. The enter transition waits for the first rendered
 * state.
 */
package com.privovik.squire.screens.booking_flow_v3.promo

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.logic.addOnAppearanceChangedListener
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.showKeyboard
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentBookingPromoCodeBinding
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode.Msg
import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode.State
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

class BookingPromoCodeFragment :
    BottomSheetFragment<BookingPromoCode.State, BookingPromoCode.Msg, BookingPromoCode.Deps>(
        R.layout.fragment_booking_promo_code
    ) {

    val binding by viewBindingFragment(FragmentBookingPromoCodeBinding::bind)

    /**
     * Lazy because requireContext throws until the fragment is attached; this themed scrim is used
     * whenever the sheet is visible.
     */
    private val defaultScrimInfo by lazy { ScrimInfo.createThemed(requireContext()) }
    private val hiddenScrimInfo by lazy { ScrimInfo.createTransparent(true) }

    /**
     * Unsynchronized, so read it only on the main thread; the provider is scoped to this fragment,
     * so the same view model survives configuration changes.
     */
    private val viewModelLazy by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[BookingPromoCodeViewModel::class.java]
    }

    override val modules get() = arrayOf<Module>(
        BookingPromoCodeModule(this)
    )

    override val viewModel get() = viewModelLazy

    /**
     * Focuses the code field whenever the sheet settles at wrap-content height, unless the change
     * is likely part of an upward gesture.
     */
    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)

        behavior.scrimInfo = defaultScrimInfo

        behavior.addOnAppearanceChangedListener { appearance, likelyToBeGestureUp ->
            if (!likelyToBeGestureUp && appearance is WrapContentHeightBottomSheetAppearance) {
                binding.codeInput.run {
                    editText.requestFocus()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The enter transition is started once the first state has been rendered
        postponeEnterTransition()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends the raw text; update trims it and applies the blank and Idle checks.
        binding.apply.setOnClickListener {
            binding.run {
                dispatchMessage(Msg.OnApplyClicked(codeInput.text))
            }
        }

        binding.codeInput.run {
            addOnTextChangedListener {
                // Mirrors update's blank check, enabling the button only when the text has
                // non-whitespace characters.
                binding.apply.isEnabled = !binding.codeInput.text.isBlank()
            }

            showAcceptButton = false

            // Routes any editor action, such as the keyboard's done key, through the apply
            // button's click handler.
            editText.setOnEditorActionListener { _, _, _ ->
                binding.apply.performClick()
            }

            // Replaces any existing filters with one that upper-cases input, so typing ab12 sends
            // AB12.
            editText.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        }
    }

    /**
     * Each branch sets the close button, input, dismissal, apply button and sheet appearance, so
     * nothing from the previous state stays on screen.
     */
    override fun State.render() {
        val state = this
        state.applyState.let { applyState ->
            when (applyState) {
                State.ApplyState.Idle -> {
                    binding.close.setOnClickListener {
                        dismiss()
                    }

                    binding.codeInput.setInputEnabled(true)

                    isDismissible = true
                    binding.apply.isEnabled = !binding.codeInput.text.isBlank()

                    behavior!!.run {
                        setAppearance(WrapContentHeightBottomSheetAppearance())
                        scrimInfo = defaultScrimInfo
                    }

                    binding.codeInput.editText.run {
                        requestFocus()
                        showKeyboard(context, this)
                    }

                    startPostponedEnterTransition()
                }
                // Hidden but not dismissed, so an error that returns the state to Idle shows the
                // same sheet again.
                State.ApplyState.ApplyInProgress -> {
                    hideSheet()

                    startPostponedEnterTransition()
                }
                State.ApplyState.Applied -> {
                    hideSheet()

                    dismiss()
                }
            }
        }
    }

    /**
     * Blocks every way of closing or resubmitting while a code is being applied and makes the
     * sheet invisible; render's Idle branch undoes each of these steps.
     */
    fun hideSheet() {
        binding.close.setOnClickListener(null)

        binding.codeInput.setInputEnabled(false)

        isDismissible = false
        binding.apply.isEnabled = false

        behavior!!.run {
            setAppearance(HiddenBottomSheetAppearance)
            scrimInfo = hiddenScrimInfo
        }
    }

    companion object
}
