/*
 * View model for the confirm flow: it runs the flow's update on its state, restores with only the
 * input subscription, and acts as the listener of every child sheet, turning each callback into
 * one dispatched message.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm

import androidx.lifecycle.SavedStateHandle
import com.privovik.common.presentation.viewmodel.EffektViewModel
import com.privovik.mvu.v2.create
import com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.CardEntry
import com.privovik.squire.screens.booking_flow_v3.confirm.edit.EditYourInfo
import com.privovik.squire.screens.booking_flow_v3.confirm.edit_payment_method.EditPaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.main.BookingConfirm
import com.privovik.squire.screens.otp.OtpFlow
import javax.inject.Inject

/** Parent of the confirm sheet and the sheets it opens: their outputs become flow messages. */
class BookingConfirmFlowViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    deps: BookingConfirmFlow.Deps,
) : EffektViewModel<BookingConfirmFlow.State, BookingConfirmFlow.Msg, BookingConfirmFlow.Deps>(
    BookingConfirmFlow.init(),
    { state -> create(state, setOf(BookingConfirmFlow.Effects.SubscribeToInputs)) },
    BookingConfirmFlow::update,
    deps,
    savedStateHandle,
), BookingConfirm.ParentListener, CardEntry.ParentListener, EditPaymentMethod.ParentListener, EditYourInfo.ParentListener,
    OtpFlow.ParentListener {

    // The onOutput overloads differ only by parameter type; this one handles the confirm sheet.
    override fun onOutput(output: BookingConfirm.Output) = dispatch(BookingConfirmFlow.Msg.ConfirmOutput(output))

    // Wrapped as a confirm input here, so the update only needs to forward it to the confirm
    // sheet.
    override fun onCardEntryOutput(output: CardEntry.Output) =
        dispatch(BookingConfirmFlow.Msg.ChildOutput(BookingConfirm.Input.CardEntryOutput(output)))

    // The payment method sheet's choice goes to the confirm sheet the same way.
    override fun onOutput(output: EditPaymentMethod.Output) =
        dispatch(BookingConfirmFlow.Msg.ChildOutput(BookingConfirm.Input.EditPaymentMethodOutput(output)))

    // A customer update from your info is forwarded to the confirm sheet.
    override fun onEditYourInfoOutput(output: EditYourInfo.Output) =
        dispatch(BookingConfirmFlow.Msg.ChildOutput(BookingConfirm.Input.EditYourInfoOutput(output)))

    // OTP results are not for the confirm sheet; the update routes them to the your info sheet.
    override fun onOutput(output: OtpFlow.Output) = dispatch(BookingConfirmFlow.Msg.OtpOutput(output))
}
