/*
 * Effect functions for the barber selection screen that turn Deps into Msg flows or side effects.
 * Inputs become InputReceived messages, repository results become BarbersLoaded messages, and
 * notifyParent passes an Output to the parent listener after a pause.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

fun listenForInputs(d: BookingChooseBarberSelection.Deps): Flow<BookingChooseBarberSelection.Msg> {

    return d.inputs.map { BookingChooseBarberSelection.Msg.InputReceived(input = it) }
}

suspend fun loadBarbers(d: BookingChooseBarberSelection.Deps): Flow<BookingChooseBarberSelection.Msg> {

    // Read before the repository call so the padding below counts from the start of loading. A
    // result at 500 ms waits another 1500 ms; a result at 2300 ms gets a negative delay, which
    // returns at once.
    val start = SystemClock.elapsedRealtime()

    return d.barbersRepository.getBarbersByShopIdOrdered(d.args.shop.id)
        // Delay so the loading state has time to show
        .onEach {
            if (!it.loading) {
                delay(2000 - (SystemClock.elapsedRealtime() - start))
            }
        }
        .map { BookingChooseBarberSelection.Msg.BarbersLoaded(lce = it) }
}

suspend fun notifyParent(d: BookingChooseBarberSelection.Deps, delay: Long, output: BookingChooseBarberSelection.Output) {

    // If the coroutine is cancelled during this pause, onOutput is never called.
    delay(delay)

    d.parentListener.onOutput(output)
}
