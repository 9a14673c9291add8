/*
 * Passes the agreements container, with the selected and focus indices, to the fragment's
 * animateChildrenSwipe in the given scope.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import kotlinx.coroutines.CoroutineScope

internal suspend fun animateContainer(
    fragment: BookingAgreementPromptsFragment,
    scope: CoroutineScope,
    selectedIndex: Int,
    focusIndex: Int
) = with(fragment) {
    animateChildrenSwipe(scope, binding.agreements, selectedIndex, focusIndex)
}
