/*
 * Pushes the given thank-you screen input into the thankYouInputs flow, suspending while it is
 * emitted.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.thank_you.BookingThankYou

internal suspend fun BookingFlow.Deps.sendThankYouInput(input: BookingThankYou.Input) {
    thankYouInputs.flow.emit(input)
}
