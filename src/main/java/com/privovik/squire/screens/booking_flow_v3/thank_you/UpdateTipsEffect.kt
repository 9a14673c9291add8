/*
 * Sends one barber's changed tip to the repository and wraps the outcome in a message. A failure
 * also carries the original booking.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.tips.Tip

internal suspend fun BookingThankYou.Deps.updateTips(
    bookingId: String,
    barberId: String,
    tip: Tip?,
    origPlan: BookingOrder.Booked,
): BookingThankYou.Msg.OnUpdateTipResult {
    // A missing tip becomes zero cents. Only a predefined tip carries a percentage; otherwise it
    // is null.
    val tipCents = tip?.amount?.cents ?: 0L
    val tipPercent = (tip as? Tip.Predefined)?.percentage
    // first throws if no booked item has this barber.
    val apptItemUid = origPlan.apptItems.first { it.barber?.id == barberId }.tipInfo.existingTipId

    val result = argAppointmentsRepository.updateTip(bookingId, barberId, tipCents, tipPercent, apptItemUid)

    return BookingThankYou.Msg.OnUpdateTipResult(
        result = when (result) {
            is Try.Success -> {
                Try.Success(result.value)
            }

            is Try.Failure -> {
                Try.Failure(BookingThankYou.UpdateTipFailureThrowable(result.error, origPlan))
            }
        }
    )
}
