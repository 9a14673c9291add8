/*
 * Stores the agreements that a prompt accepted into the booking info. The agreements object given
 * at construction is used, not the one already in info.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.agreement_prompts.BookingAgreementPrompts
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingAgreements
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

internal class ApproveAgreementsBookingInfo(
    val agreements: BookingAgreements,
    val output: BookingAgreementPrompts.Output
) : Function1<BookingInfo, BookingInfo> {

    override fun invoke(info: BookingInfo): BookingInfo {
        // The output must be an ApproveResult; any other subtype makes this cast throw
        // ClassCastException.
        val acceptedAgreements = (output as BookingAgreementPrompts.Output.ApproveResult).acceptedAgreements
        return info.copy(agreements = agreements.copy(acceptedAgreements = acceptedAgreements))
    }
}
