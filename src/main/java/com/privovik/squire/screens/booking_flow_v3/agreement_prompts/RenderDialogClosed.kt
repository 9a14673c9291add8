/*
 * Dispatches OnDialogClosed to the fragment, exactly as onViewCreatedDialogClosed does.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

internal fun BookingAgreementPromptsFragment.renderDialogClosed() {
    dispatchMessage(BookingAgreementPrompts.Msg.OnDialogClosed)
}
