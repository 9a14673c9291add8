/*
 * Runs a bottom sheet where a passcode is typed for a barber. Each text edit, tap on the unlock
 * button and closing of the sheet becomes a Msg for BookingChooseBarberUnlockViewModel, and render
 * draws each new State back into the views. The args given to newInstance are bound into the
 * Toothpick module the screen adds. The view model is built through a ViewModelFactory that gets
 * the fragment's scope. The code field and the state feed each other, so render writes the field
 * only when the text differs.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.requireScope
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentBookingChooseBarberUnlockBinding
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock.Msg
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.BookingChooseBarberUnlock.State
import com.privovik.squire.screens.booking_flow_v3.choose_barber.unlock.data.BookingChooseBarberUnlockArgs
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

/** The passcode sheet of a hidden barber. */
class BookingChooseBarberUnlockFragment :
    BottomSheetFragment<State, Msg, BookingChooseBarberUnlock.Deps>(R.layout.fragment_booking_choose_barber_unlock) {

    /**
     * Built on first read, with no locking, so it must be read from one thread. ViewModelProvider
     * returns the instance it keeps for this fragment. The factory is given requireScope(), so the
     * scope must exist by the first read.
     */
    override val viewModel: BookingChooseBarberUnlockViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(requireScope(), this))[BookingChooseBarberUnlockViewModel::class.java]
    }

    internal var args: BookingChooseBarberUnlockArgs by FragmentArgumentDelegate()

    /**
     * A new module is built on each read and binds the current args as an instance, so newInstance
     * must have set args before anything reads modules.
     */
    override val modules: Array<Module>
        get() = emptyArray<Module>() + Module().apply { bind(BookingChooseBarberUnlockArgs::class.java).toInstance(args) }

    private val binding by viewBindingFragment(FragmentBookingChooseBarberUnlockBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet closing (swiped, back, or after an unlock) is the screen's own message.
        onDismiss = { if (isAdded) dispatchMessage(Msg.ScreenWasClosed) }
        // A null Editable is sent as an empty code.
        binding.codeInput.doAfterTextChanged { dispatchMessage(Msg.OnCodeUpdated(it?.toString().orEmpty())) }
        binding.unlockButton.setOnClickListener { dispatchMessage(Msg.OnValidate) }
        binding.closeButton.setOnClickListener { dismiss() }
        // The sheet is shown: input is taken from now on.
        dispatchMessage(Msg.CloseScreen)
    }

    override fun State.render() {
        binding.barberName.text = barberName
        binding.barberPhoto.setState(SquireAvatarView.State.Load(barberName, barberPhoto))
        // Without this check, each render would call setText, which fires doAfterTextChanged,
        // sends OnCodeUpdated and renders again; it would also move the cursor away from where the
        // user typed.
        if (binding.codeInput.text.toString() != codeState.code) binding.codeInput.setText(codeState.code)
        binding.status.text = when (codeState) {
            is State.CodeState.Idle -> enterPasscodeText
            is State.CodeState.Loading -> loadingPasscodeText
            is State.CodeState.Incorrect -> incorrectPasscodeText
            is State.CodeState.Unlocked -> unlockedPasscodeText
        }.resolve(requireContext())
        // Example: Incorrect with enabled true gives IdleDisabled; Loading gives Processing
        // whatever enabled is.
        binding.unlockButton.state = when {
            codeState is State.CodeState.Loading -> PrimaryButton.State.Processing
            enabled && codeState is State.CodeState.Idle -> PrimaryButton.State.Idle
            else -> PrimaryButton.State.IdleDisabled
        }
    }

    companion object {
        fun newInstance(args: BookingChooseBarberUnlockArgs) = BookingChooseBarberUnlockFragment().apply { this.args = args }
    }
}
