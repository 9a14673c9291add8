/*
 * Shows a bottom-sheet prompt confirming cancellation of a booking, with title and body wording
 * chosen by whether the arguments describe an order. The arguments given to newInstance are bound
 * into a dependency module so the view model's deps can read them. The confirm tap goes to the
 * view model, and each rendered state drives the sheet: while loading it cannot be dismissed, and
 * once the state carries an event the sheet closes itself.
 */
package com.privovik.squire.screens.appointment_details.cancel

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.privovik.common.insets.applyDefaultBottomInsets
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetFragment
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.common.presentation.viewmodel.ViewModelFactory
import com.privovik.common.utils.FragmentArgumentDelegate
import com.privovik.common.utils.setDimmed
import com.privovik.common.utils.viewBindingProperty
import com.privovik.resources.Text
import com.privovik.squire.databinding.FragmentAppointmentCancelBinding
import com.privovik.squire.screens.appointment_details.cancel.data.AppointmentCancelArgs
import com.privovik.squirecutzconnect.R
import androidx.lifecycle.ViewModelProvider
import android.widget.FrameLayout
import toothpick.config.Module
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

class AppointmentCancelFragment :
    BottomSheetFragment<
        AppointmentCancel.State,
        AppointmentCancel.Msg,
        AppointmentCancel.Deps
        >(
        layoutRes = R.layout.fragment_appointment_cancel
    ) {

    override val viewModel: AppointmentCancelViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactory(scope, this))[AppointmentCancelViewModel::class.java]
    }

    // Binds to contentView with a non-null assertion, so reading binding before the sheet's
    // content view exists throws.
    private val binding by viewBindingProperty { _: AppointmentCancelFragment -> FragmentAppointmentCancelBinding.bind(contentView!!) }

    // Must be set, as newInstance does, before modules is read, because the module binds this
    // value.
    internal var appointmentCancelArgs: AppointmentCancelArgs by FragmentArgumentDelegate()

    override fun initBehavior(behavior: SquireBottomSheetBehavior<FrameLayout>, container: ViewGroup) {
        super.initBehavior(behavior, container)

        behavior.scrimInfo = ScrimInfo.createThemed(container.context)
    }

    override fun applyInsetsToViews() {
        applyDefaultBottomInsets(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelYes.setOnClickListener { viewModel.dispatch(AppointmentCancel.Msg.CancelAppointmentClicked) }
        binding.cancelNo.setOnClickListener { dismiss() }
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override val modules: Array<Module> get() = arrayOf(
        module {
            // Makes the arguments injectable so the view model's Deps can carry appointmentId and
            // isOrder into the cancel request.
            bind<AppointmentCancelArgs>().toInstance(appointmentCancelArgs)
        }
    )

    override fun renderAndLog2(state: AppointmentCancel.State) = with(binding) {

        // The view model sets this event only after a successful cancel, so a non-null content
        // here closes the sheet.
        if (state.event?.getContentIfNotHandled() != null) {
            dismiss()
        }

        val notLoading = !state.loading
        // Blocks dismissal while the cancel request runs; it becomes dismissible again once
        // loading clears on either success or failure.
        isDismissible = notLoading
        cancelProcessing.setLoading(state.loading)

        val args = state.args

        val titleText =
            when {
                // For example, isOrder true picks the order title and false the appointment title;
                // the body text below follows the same switch.
                args.isOrder -> Text.ResText(R.string.appt_details_cancel_modal_title_order)
                else -> Text.ResText(R.string.appt_details_cancel_modal_title_appt)
            }

        cancelTitle.text = titleText.resolve(requireContext())

        val confirmText =
            when {
                args.isOrder -> Text.ResText(R.string.appt_details_cancel_modal_text_order)
                else -> Text.ResText(R.string.appt_details_cancel_modal_text_appt)
            }

        cancelTextConfirmation.text = confirmText.resolve(requireContext())

        // Both buttons receive notLoading, so they change look together while the request is
        // pending.
        cancelYes.setDimmed(notLoading)
        cancelNo.setDimmed(notLoading)
    }

    companion object {
        fun newInstance(args: AppointmentCancelArgs) = AppointmentCancelFragment().apply { appointmentCancelArgs = args }
    }
}
