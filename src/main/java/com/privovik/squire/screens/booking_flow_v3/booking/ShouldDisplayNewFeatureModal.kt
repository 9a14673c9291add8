package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.squire.screens.booking_flow_v3.cart.v2.BookingCartV2Mapper

/**
 * True only for an eligible group appointment whose new-feature modal has not been seen yet
 * and whose current screen has the cart enabled.
 */
internal class ShouldDisplayNewFeatureModal(
    val state: BookingFlow.State
) : () -> Boolean {

    /**
     * The && chain short-circuits, so isCartEnabled runs only after all three group-appointment
     * flags pass.
     */
    override fun invoke(): Boolean {
        val groupApptState = state.groupApptState
        return groupApptState.isGroupAppt && groupApptState.isEligible && !groupApptState.hasSeenNewFeature &&
            BookingCartV2Mapper.isCartEnabled(state.currentScreen, state.orderSelection)
    }
}
