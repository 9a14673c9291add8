/*
 * Predicate that keeps an agreement prompt only when its key is absent from excludedKeys; an empty
 * list keeps every prompt.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.booking.data.AgreementPromptState

private class ExcludedPromptFilter(
    private val excludedKeys: List<String>
) : (AgreementPromptState) -> Boolean {
    override fun invoke(state: AgreementPromptState): Boolean {
        return excludedKeys.contains(state.key()).not()
    }
}
