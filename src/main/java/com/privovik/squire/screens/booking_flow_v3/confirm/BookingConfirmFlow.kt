package com.privovik.squire.screens.booking_flow_v3.confirm

import com.privovik.common.trymonad.Lce
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.CustomerInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The confirmation of a booking: your info, the payment method, tips, codes, taxes and fees.
 * Written so far: what the booking flow exchanges with it.
 */
object BookingConfirmFlow {

    interface ParentListener {
        fun onConfirmationFlowOutput(output: Output)
    }

    sealed class Input {
        data object BackFromBookingProcessing : Input()
    }

    class Inputs(val flow: MutableSharedFlow<Input> = MutableSharedFlow(extraBufferCapacity = 1))

    sealed class Output {
        data object BackToPreviousScreen : Output()
        data class CartUpdated(val cartInfo: BookingInfo) : Output()
        data class ConfirmationSucceeded(val customerInfo: CustomerInfo) : Output()

        /** A new card is being saved (lce) before the booking is sent. */
        data class ConfirmationInProgressWithNewPaymentMethod(val lce: Lce<PaymentMethod>, val customerInfo: CustomerInfo) : Output()
    }
}
