/*
 * Emits a two-step cart refresh into a flow: first CartInfoIsLoading for the selection, then, once
 * the suspending fetch returns, CartInfoResult carrying the same selection and the Try as
 * returned. The fetch starts only after the loading message has been emitted.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.cart.CartInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<BookingFlow.Msg>.performCartInfoUpdate(
    selection: BookingOrderSelection,
    getNewCartInfo: suspend () -> Try<CartInfo>
) {
    emit(
        BookingFlow.Msg.CartInfoIsLoading(
            selection = selection
        )
    )

    getNewCartInfo().let { cartInfoTry ->
        emit(
            BookingFlow.Msg.CartInfoResult(
                selection = selection,
                cartInfo = cartInfoTry
            )
        )
    }
}
