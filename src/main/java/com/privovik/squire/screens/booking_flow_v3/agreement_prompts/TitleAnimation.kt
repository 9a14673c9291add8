/*
 * Suspends for 100 ms, then sets the fragment's title text to the given value.
 */
package com.privovik.squire.screens.booking_flow_v3.agreement_prompts

import kotlinx.coroutines.delay

internal suspend fun animateTitle(
    fragment: BookingAgreementPromptsFragment,
    title: CharSequence
) = with(fragment) {

    delay(100L)

    binding.title.text = title

}
