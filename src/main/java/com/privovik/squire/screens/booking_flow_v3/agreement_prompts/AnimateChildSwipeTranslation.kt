/*
 * Animates a card to the given horizontal offset, passing a fixed duration of 500 to
 * animateChildTranslation.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.view.View

internal suspend fun BookingAgreementPromptsFragment.animateChildSwipeTranslation(
    card: View,
    translationX: Float
) {
    this.animateChildTranslation(card, translationX, 500)
}
