/*
 * Takes the container child at triggerPosition and passes it to the fragment's animateChildSwipe
 * with a full-width signed offset and 0f.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope

/**
 * animation for the alpha/translation of the cards based on the swipe
 */
internal suspend fun CoroutineScope.animateChildrenSwipeFade(
    fragment: BookingAgreementPromptsFragment,
    container: FrameLayout,
    triggerPosition: Int,
    currentPosition: Int
) {
    // Width 1080 with trigger 3 and current 1 gives 1080, and trigger 1 with current 3 gives
    // -1080; equal positions give +1080 because the sign of +0 is positive.
    val directionSign =
        Math.copySign(container.width.toFloat(), (triggerPosition - currentPosition).toFloat())

    val card = container.getChildAt(triggerPosition)

    fragment.animateChildSwipe(this, card, directionSign, 0f)
}
