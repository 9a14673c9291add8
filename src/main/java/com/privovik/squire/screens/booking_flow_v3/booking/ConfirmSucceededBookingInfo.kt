/*
 * Copies the customer info and payment method from a succeeded confirmation into the booking info,
 * replacing both earlier values.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.confirm.BookingConfirmFlow

internal class ConfirmSucceededBookingInfo(
    val output: BookingConfirmFlow.Output
) : Function1<BookingInfo, BookingInfo> {

    override fun invoke(info: BookingInfo): BookingInfo {
        // The cast throws ClassCastException unless the output is ConfirmationSucceeded.
        val confirmationSucceeded = output as BookingConfirmFlow.Output.ConfirmationSucceeded
        return info.copy(
            customerInfo = confirmationSucceeded.customerInfo,
            paymentMethod = confirmationSucceeded.paymentMethod
        )
    }
}
