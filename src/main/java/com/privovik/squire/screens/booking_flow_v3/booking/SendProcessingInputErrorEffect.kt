/*
 * Turns a booking failure into a finished-with-failure input for the processing screen, choosing a
 * user-facing message from the error type and converting the throwable.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.resources.Text
import com.privovik.squire.screens.booking_flow_v3.confirm.processing.BookingProcessing
import com.privovik.squirecutzconnect.R

internal suspend fun BookingFlow.Deps.sendProcessingInputError(
    processingErrorType: BookingFlow.ProcessingErrorType,
    throwable: Throwable
) {
    // The when expression has no else branch, so a new error type will fail to compile until it
    // gets its own message.
    val processingFailed = when (processingErrorType) {
        BookingFlow.ProcessingErrorType.BOOK_APPT -> Text.ResText(R.string.payment_failed)
        BookingFlow.ProcessingErrorType.CUSTOMER_UPDATE -> Text.ResText(R.string.customer_info_update_failed)
        BookingFlow.ProcessingErrorType.CARD_CREATION -> Text.ResText(R.string.payment_invalid_card)
    }

    // Both the chosen message and the converted throwable travel together, so the screen receives
    // the summary and the detail in one input.
    val input = BookingProcessing.Input.ProcessingFinished(
        BookingProcessing.ProcessingResult.ProcessingFailed(
            processingFailed,
            errorDelegate.convert(throwable)
        )
    )
    processingInputs.flow.emit(input)
}
