package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.common.utils.TransientParceler
import com.privovik.squire.data.features.shops.Shop

/**
 * [TransientParceler] for the list of shops kept in the state.
 */
class ShopsListTransientParceler(
    value: List<Shop>
) : TransientParceler<List<Shop>>(value) {

    /**
     * Shared instance for a state that holds no shops.
     */
    companion object {
        val EMPTY = ShopsListTransientParceler(listOf())
    }
}
