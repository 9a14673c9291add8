/*
 * Sends OnDialogClosed through the fragment's dispatchMessage.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

internal fun BookingAgreementPromptsFragment.onViewCreatedDialogClosed() {
    dispatchMessage(BookingAgreementPrompts.Msg.OnDialogClosed)
}
