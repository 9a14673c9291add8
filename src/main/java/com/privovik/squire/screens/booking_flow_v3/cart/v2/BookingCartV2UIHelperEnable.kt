package com.privovik.squire.screens.booking_flow_v3.cart.v2

import androidx.core.view.children
import com.privovik.common.lazySet
import com.privovik.common.utils.setEnabledRecursive
import com.privovik.squire.databinding.FragmentBookingCartV2Binding
import com.privovik.squire.screens.booking_flow_v3.cart.v2.view.CartAppointmentView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Combines three flags into whether the cart UI accepts user clicks and reflects the result
 * onto the views.
 *
 * Appointment views follow `enableFromState && enableFromML`; the other controls and the
 * [enabled] flow follow all three flags.
 */
class BookingCartV2UIHelperEnable(
    private val binding: FragmentBookingCartV2Binding,
) {

    /**
     * Setting any of the three flags re-applies the combined state to the views and the flow.
     * State starts false, so clicks stay off until it is set.
     */
    var enableFromState: Boolean by lazySet(false) { updateUserClickEventsEnable() }
    var enableFromML: Boolean by lazySet(true) { updateUserClickEventsEnable() }
    var enableFromTips: Boolean by lazySet(true) { updateUserClickEventsEnable() }

    /**
     * Updated only by updateUserClickEventsEnable, so it reads true until a flag setter first
     * runs.
     */
    private val mutableEnabled = MutableStateFlow(true)
    val enabled: StateFlow<Boolean> = mutableEnabled

    private fun updateUserClickEventsEnable() {
        val enabled = enableFromState && enableFromML && enableFromTips
        // The tips flag is left out here, so tip state disables only the buttons and the flow, not
        // the appointment views.
        val subviewsEnabled = enableFromState && enableFromML
        binding.apptsContainer.children.filterIsInstance<CartAppointmentView>().forEach {
            it.setEnabledRecursive(subviewsEnabled)
        }
        binding.buttonToPayment.isEnabled = enabled
        binding.buttonChooseTime.isEnabled = enabled
        binding.addGuestBanner.addGuestButton.isEnabled = enabled
        mutableEnabled.value = enabled
    }
}
