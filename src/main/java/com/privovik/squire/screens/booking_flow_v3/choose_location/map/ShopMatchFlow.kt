/*
 * Turns a stream of shop lists into a stream of one shop's updates by collecting the upstream
 * through a ShopMatchCollector bound to that shop.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.common.trymonad.Lce
import com.privovik.squire.data.features.shops.Shop
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShopMatchFlow (
    private val upstream: Flow<Lce<List<Shop>>>,
    private val shop: Shop,
) : Flow<Shop> {
    /**
     * Each collection starts a new upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Shop>) {
        upstream.collect(
            ShopMatchCollector(
                downstream = collector,
                shop = shop,
            )
        )
    }
}
