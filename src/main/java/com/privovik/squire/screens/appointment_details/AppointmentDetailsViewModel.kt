/*
 * Builds the appointment-details view model on EffektViewModel from an initial update, the restore
 * and update functions from AppointmentDetails, the deps and the SavedStateHandle. It is also the
 * parent listener for the cancel and add-promo child screens. Each child output is wrapped in a
 * Msg.ChildOutput variant and dispatched into this same message loop.
 */
package com.privovik.squire.screens.appointment_details

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.asUpdate
import com.privovik.squire.screens.appointment_details.AppointmentDetails.Deps
import com.privovik.squire.screens.appointment_details.AppointmentDetails.Effects.GetSaleOrder
import com.privovik.squire.screens.appointment_details.AppointmentDetails.Effects.SubscribeToAuthState
import com.privovik.squire.screens.appointment_details.AppointmentDetails.Effects.SubscribeToInputs
import com.privovik.squire.screens.appointment_details.AppointmentDetails.Msg
import com.privovik.squire.screens.appointment_details.AppointmentDetails.State
import com.privovik.squire.screens.appointment_details.add_promo.AppointmentAddPromo
import com.privovik.squire.screens.appointment_details.cancel.AppointmentCancel
import com.privovik.squire.screens.appointment_details.data.AppointmentDetailsArgs
import javax.inject.Inject

class AppointmentDetailsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: AppointmentDetails.Deps
) : EffektViewModel<State, Msg, Deps>(
    initialUpd(deps.args),
    AppointmentDetails::restore,
    AppointmentDetails::update,
    deps,
    savedStateHandle
), AppointmentCancel.ParentListener, AppointmentAddPromo.ParentListener {

    companion object {
        /**
         * Starts in the loading state and requests three effects together: fetching the sale order
         * by the state's saleOrderId, and subscribing to auth state and to screen inputs.
         */
        private fun initialUpd(args: AppointmentDetailsArgs) = run {
            val s = State(args, isLoading = true)
            val effs = listOf(GetSaleOrder(s.saleOrderId), SubscribeToAuthState, SubscribeToInputs)
            s.asUpdate(effs)
        }
    }

    /**
     * Lets a child result reach the parent only as a dispatched message, not through direct state
     * changes.
     */
    override fun onCancelOutput(output: AppointmentCancel.Output) {
        dispatch(Msg.ChildOutput.AppointmentCancelOutput(output))
    }

    override fun onAddPromoOutput(output: AppointmentAddPromo.Output) {
        dispatch(Msg.ChildOutput.AppointmentAddPromoOutput(output))
    }
}
