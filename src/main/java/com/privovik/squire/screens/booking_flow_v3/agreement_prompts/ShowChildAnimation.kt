/*
 * Calls the fragment's animateChildSwipe for a single view in the given scope, passing 0f and 1f
 * as its two float arguments.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal suspend fun showChildAnimation(
    fragment: BookingAgreementPromptsFragment,
    scope: CoroutineScope,
    view: View
) = with(fragment) {
    animateChildSwipe(scope, view, 0f, 1f)
}
