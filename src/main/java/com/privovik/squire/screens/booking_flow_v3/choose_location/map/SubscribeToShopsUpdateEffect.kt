/*
 * Creates the effect that sends shop lists to the map screen as OnShopsChanged messages, choosing
 * the source from the screen's arguments.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map

import com.privovik.common.trymonad.Lce
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.BookingMapArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal fun subscribeToShopsUpdateEffect(): suspend CoroutineScope.(BookingMap.Deps) -> Flow<BookingMap.Msg> {
    return { deps ->
        when (val args = deps.args) {
            is BookingMapArgs.JustOneShop -> ShopMatchFlow(
                upstream = deps.shops,
                shop = args.shop,
            )
                // Start with the shop from the arguments, then follow its updates
                .onStart { emit(args.shop) }
                .distinctUntilChanged()
                .map { Lce.content(listOf(it)) }

            is BookingMapArgs.AllShops -> deps.shops
        }
            .map { BookingMap.Msg.OnShopsChanged(it) }
    }
}
