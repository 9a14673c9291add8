/*
 * Passes the action buttons view, with the selected and focus indices, to the fragment's
 * animateChildrenSwipe in the given scope.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import kotlinx.coroutines.CoroutineScope

internal suspend fun animateButtons(
    fragment: BookingAgreementPromptsFragment,
    scope: CoroutineScope,
    selectedIndex: Int,
    focusIndex: Int
) = with(fragment) {
    animateChildrenSwipe(scope, binding.actionButtons, selectedIndex, focusIndex)
}
