/*
 * Waits delayMillis, then picks the repository query by the args variant, passing the shop's id
 * and currency either way, and maps each emitted value to a ServicesLoaded message.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squire.screens.booking_flow_v3.choose_service.data.BookingChooseServiceArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Waits, then streams the shop's or the chosen barber's services as ServicesLoaded messages.
internal suspend fun CoroutineScope.loadServices(
    delayMillis: Long,
    deps: BookingChooseService.Dependencies
): Flow<BookingChooseService.Msg> {
    // The repository is queried only after this suspending delay, so cancelling the scope during
    // the wait means no query is made.
    delay(delayMillis)
    val args = deps.args
    val shop = args.shop
    val flow = when (args) {
        is BookingChooseServiceArgs.AnyBarber ->
            deps.repository.getShopServices(shop.id, shop.currency)
        is BookingChooseServiceArgs.SpecificBarber ->
            deps.repository.getBarberServices(args.barber.id, shop.id, shop.currency)
    }
    return flow.map { BookingChooseService.Msg.ServicesLoaded(it) }
}
