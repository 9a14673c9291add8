package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.BookingConfirmFlow

/**
 * Takes the state's booking info and applies the customer info of an in-progress confirmation
 * together with the newly created payment method.
 */
internal class ConfirmInProgressBookingInfo(
    val state: BookingFlow.State,
    val output: BookingConfirmFlow.Output
) : Function1<PaymentMethod, BookingInfo> {

    /**
     * Builds on the state captured at construction, not on a BookingInfo passed in. Output must be
     * ConfirmationInProgressWithNewPaymentMethod; any other subtype throws ClassCastException.
     */
    override fun invoke(paymentMethod: PaymentMethod): BookingInfo {
        return state.bookingInfo.copy(
            customerInfo = (output as BookingConfirmFlow.Output.ConfirmationInProgressWithNewPaymentMethod).customerInfo,
            paymentMethod = paymentMethod
        )
    }
}
