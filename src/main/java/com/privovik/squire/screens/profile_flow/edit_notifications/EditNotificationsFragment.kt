/*
 * Bottom sheet for choosing which channels (email, phone, push) are used for confirmation,
 * reschedule and cancel notifications. Every click is forwarded to EditNotificationsViewModel
 * without changing any view. render then turns EditNotifications.State into the nine toggle
 * selections, the loading indicator, dismissibility and the save button state. The toggles
 * therefore show only what the latest state says. The sheet closes itself when the state carries a
 * dismiss event that has not been handled yet.
 */
package com.privovik.squire.screens.profile_flow.edit_notifications

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.privovik.common.viewBoundVal
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.utils.setDimmed
import com.privovik.common.utils.viewBindingFragment
import com.privovik.common.presentation.viewmodel.viewModel
import com.privovik.squire.data.features.users.NotificationChannels
import com.privovik.squire.databinding.FragmentEditNotificationsBinding
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squirecutzconnect.R

class EditNotificationsFragment :
    BottomSheetFragment<EditNotifications.State, EditNotifications.Msg, EditNotifications.Dependencies>(
        layoutRes = R.layout.fragment_edit_notifications
    ) {
    /**
     * The binding is built from the editNotificationsRoot view found in the fragment's view.
     */
    private val binding by viewBindingFragment { FragmentEditNotificationsBinding.bind(it.findViewById(R.id.editNotificationsRoot)) }
    /**
     * Gathers all nine channel toggles so render can update them together; the value is nullable,
     * and render skips the loop when it is null.
     */
    private val allSwitcherViews by viewBoundVal {
        listOf(
            binding.confirmEmail,
            binding.confirmPhone,
            binding.confirmPush,
            binding.rescheduleEmail,
            binding.reschedulePhone,
            binding.reschedulePush,
            binding.cancelEmail,
            binding.cancelPhone,
            binding.cancelPush
        )
    }

    override val viewModel: EditNotificationsViewModel by viewModel()

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)
        // Sets a themed scrim built from the container's context after the base initialization has
        // run.
        behavior.scrimInfo = ScrimInfo.createThemed(container.context)
    }

    /**
     * Marks a view selected only when its flag is exactly true; a null channels object, such as
     * before settings load, leaves all three unselected.
     */
    private fun setChannelSelection(
        emailView: TextView,
        phoneView: TextView,
        pushView: TextView,
        channels: NotificationChannels?
    ) {
        emailView.isSelected = channels?.email == true
        phoneView.isSelected = channels?.phone == true
        pushView.isSelected = channels?.push == true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Clicks only report to the view model; any change in selection appears when the next
            // state is rendered.
            save.setOnClickListener { viewModel.onSaveClicked() }
            close.setOnClickListener { dismiss() }

            confirmEmail.setOnClickListener { viewModel.onConfirmEmailClicked() }
            confirmPhone.setOnClickListener { viewModel.onConfirmPhoneClicked() }
            confirmPush.setOnClickListener { viewModel.onConfirmPushClicked() }

            rescheduleEmail.setOnClickListener { viewModel.onRescheduleEmailClicked() }
            reschedulePhone.setOnClickListener { viewModel.onReschedulePhoneClicked() }
            reschedulePush.setOnClickListener { viewModel.onReschedulePushClicked() }

            cancelEmail.setOnClickListener { viewModel.onCancelEmailClicked() }
            cancelPhone.setOnClickListener { viewModel.onCancelPhoneClicked() }
            cancelPush.setOnClickListener { viewModel.onCancelPushClicked() }
        }
    }

    /**
     * The state is the receiver here; copying it to state keeps it reachable inside with(binding),
     * where this refers to the binding.
     */
    override fun EditNotifications.State.render() {
        val state = this
        with(binding) {
            loading.setLoading(state.isLoading)
            // While a request is loading, the sheet cannot be dismissed.
            isDismissible = !state.isLoading

            setChannelSelection(
                emailView = confirmEmail,
                phoneView = confirmPhone,
                pushView = confirmPush,
                channels = state.notificationSettings?.confirmation,
            )

            setChannelSelection(
                emailView = rescheduleEmail,
                phoneView = reschedulePhone,
                pushView = reschedulePush,
                channels = state.notificationSettings?.reschedule,
            )

            setChannelSelection(
                emailView = cancelEmail,
                phoneView = cancelPhone,
                pushView = cancelPush,
                channels = state.notificationSettings?.cancel,
            )

            // Each toggle receives the negation of isLoading, so the argument flips whenever
            // loading starts or ends.
            allSwitcherViews?.forEach {
                it.setDimmed(!state.isLoading)
            }

            // Save is enabled only when settings are loaded and nothing is loading: settings
            // present with isLoading false gives Idle, while null settings or isLoading true gives
            // IdleDisabled.
            val saveState = if (state.notificationSettings == null || state.isLoading) {
                PrimaryButton.State.IdleDisabled
            } else {
                PrimaryButton.State.Idle
            }

            save.state = saveState
        }

        // The dismiss event is consumed so it fires only once
        if (state.dismissScreen?.getContentIfNotHandled() != null) {
            dismiss()
        }
    }

    companion object
}
