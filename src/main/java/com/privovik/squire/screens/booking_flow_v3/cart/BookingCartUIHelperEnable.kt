/*
 * Combines three boolean flags into one enabled state for the cart's action button and tip
 * controls. Each flag's lazySet block reruns updateEnabled, which pushes the result to the views
 * and to a state flow for other subscribers.
 */
package com.privovik.squire.screens.booking_flow_v3.cart

import com.privovik.common.lazySet
import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squire.databinding.FragmentBookingCartV1Binding
import kotlinx.coroutines.flow.MutableStateFlow

@Suppress("IdentifierGrammar")
class BookingCartUIHelperEnable(private val binding: FragmentBookingCartV1Binding) {
    var enableFromState: Boolean by lazySet(false) { updateEnabled() }
    var enableFromML: Boolean by lazySet(true) { updateEnabled() }
    var enableFromTips: Boolean by lazySet(true) { updateEnabled() }

    /**
     * Starts false, matching the initial enableFromState value of false.
     */
    private val mutableEnabled = MutableStateFlow(false)
    val enabled: MutableStateFlow<Boolean> = mutableEnabled


    private fun updateEnabled() {
        // All three flags must hold. For example, state true, ML true and tips false gives false,
        // yet the tip controls stay enabled so the tip can still be changed.
        val enabled = enableFromState && enableFromML && enableFromTips

        // tip controls ignore the tips flag itself
        with (binding.tipChangeContainer) {
            for (childIndex in 0 until childCount) {
                getChildAt(childIndex).setEnabledRecursive(enableFromState && enableFromML)
            }
        }

        // button updates
        binding.actionButton.setEnabledRecursive(enabled)

        // fire the state to other subscribers
        mutableEnabled.value = enabled
    }
}
