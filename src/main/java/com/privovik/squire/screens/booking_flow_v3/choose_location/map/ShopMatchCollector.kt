/*
 * Forwards downstream the shop from each emitted list whose id matches the given shop.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.common.trymonad.Lce
import com.privovik.squire.data.features.shops.Shop
import kotlinx.coroutines.flow.FlowCollector

internal class ShopMatchCollector (
    private val downstream: FlowCollector<Shop>,
    private val shop: Shop,
) : FlowCollector<Lce<List<Shop>>> {
    override suspend fun emit(value: Lce<List<Shop>>) {
        // Null data or no matching id emits nothing; of duplicate ids only the first is forwarded.
        val shopUpdate = value.data?.firstOrNull { it.id == shop.id }

        if (shopUpdate != null) {
            downstream.emit(shopUpdate)
        }
    }
}
