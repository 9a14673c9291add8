package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.view.View

/**
 * animation for the alpha of the cards based on the swipe
 */
internal suspend fun BookingAgreementPromptsFragment.animateChildSwipeAlpha(
    card: View,
    alpha: Float
) {
    // Targets above 0.9 wait 200 before the 300 fade starts.
    val delay: Long = if (alpha > .90f) {
        200
    } else {
        0
    }
    this.animateChildAlpha(card, alpha, 300, delay)
}
