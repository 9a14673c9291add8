/*
 * Forwards an input to the processing screen by emitting it on its input flow.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing

internal suspend fun BookingFlow.Deps.sendProcessingInput(input: BookingProcessing.Input) {
    processingInputs.flow.emit(input)
}
