/*
 * Shows a bottom sheet for disconnecting from a barber. Button taps and dismissal go out as
 * DisconnectFromBarber messages through dispatchMessage, and render draws each State. The enter
 * transition is postponed in onCreateView and resumes only once a loaded state arrives, so the
 * sheet appears with its content. The disconnect state decides whether the sheet and its buttons
 * accept input, and whether the delegate shows the close button, a loader or success.
 */
package com.privovik.squire.screens.home.personalapp.disconnect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.fragments.delegates.FragmentButtonOrLoadingDelegate
import com.privovik.common.presentation.fragments.delegates.buttonOrLoadingDelegate
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.common.utils.viewBindingFragment
import com.privovik.squire.databinding.FragmentDisconnectFromBarberBinding
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squirecutzconnect.R
import toothpick.config.Module

internal class DisconnectFromBarberFragment :
    BottomSheetFragment<DisconnectFromBarber.State, DisconnectFromBarber.Msg, DisconnectFromBarber.Deps>(R.layout.fragment_disconnect_from_barber) {

    override val viewModel: DisconnectFromBarberViewModel by viewModel()

    private val binding by viewBindingFragment(FragmentDisconnectFromBarberBinding::bind)

    /**
     * Switches the header between the close button and headerLoader; the lambdas read binding only
     * when the delegate asks for the views.
     */
    private val buttonOrLoadingDelegate by buttonOrLoadingDelegate(
        button = { binding.close },
        loading = { binding.headerLoader }
    )

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        // Adds a scrim themed from the current context on top of the base behavior setup.
        behavior.scrimInfo = ScrimInfo.createThemed(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Held until render sees a loaded state; without the matching start call the sheet would
        // never animate in.
        postponeEnterTransition()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismissal by the sheet itself is reported apart from the close button.
        onDismiss = { dispatchMessage(DisconnectFromBarber.Msg.OnScreenDismissed) }

        binding.run {
            close.setOnClickListener { dispatchMessage(DisconnectFromBarber.Msg.OnCloseClicked()) }
            buttonAction.setOnClickListener { dispatchMessage(DisconnectFromBarber.Msg.OnDisconnectClicked()) }
            buttonCancel.setOnClickListener { dispatchMessage(DisconnectFromBarber.Msg.OnNotNowClicked()) }
        }

        buttonOrLoadingDelegate.state = FragmentButtonOrLoadingDelegate.State.ShowButton
    }

    override fun DisconnectFromBarber.State.render() {
        val state = this
        // Until loading ends nothing is updated, so the buttons keep the ShowButton state set in
        // onViewCreated.
        if (!state.isLoaded) return

        startPostponedEnterTransition()

        if (state.isClosing) {
            // Rendering goes on after dismiss, so the views still reflect this state.
            dismiss()
        }

        requireBehavior
        val isIdle = state.disconnectState == DisconnectFromBarber.State.DisconnectState.Idle
        // Only Idle accepts input: while Processing or after Success the sheet can't be dismissed
        // and all three buttons are disabled.
        isDismissible = isIdle

        binding.run {
            buttonAction.isEnabled = isIdle
            buttonCancel.isEnabled = isIdle
            close.isEnabled = isIdle

            val barber = state.barber
            // Without a barber the avatar block is hidden; a barber with no photo passes a null
            // URL along with the full name.
            if (barber == null) {
                barberIconContainer.visibility = View.GONE
            } else {
                barberIconContainer.visibility = View.VISIBLE
                val avatarState = SquireAvatarView.State.Load(barber.name.fullName, barber.photo?.url)
                avatar.setState(avatarState)
            }
        }

        // The when covers all three disconnect states, so adding a state forces a mapping here.
        buttonOrLoadingDelegate.state =
            when (state.disconnectState) {
                DisconnectFromBarber.State.DisconnectState.Idle -> FragmentButtonOrLoadingDelegate.State.ShowButton
                DisconnectFromBarber.State.DisconnectState.Processing -> FragmentButtonOrLoadingDelegate.State.ShowLoading
                DisconnectFromBarber.State.DisconnectState.Success -> FragmentButtonOrLoadingDelegate.State.ShowSuccess
            }
    }

    override val modules: Array<Module>
        get() = emptyArray<Module>() + DisconnectFromBarberModule(this)

    companion object
}
