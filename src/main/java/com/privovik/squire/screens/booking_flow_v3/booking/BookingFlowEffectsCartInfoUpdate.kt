/*
 * Creates the booking's cart for the selected shop, or updates the existing cart when earlier cart
 * info already holds a cart id.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.cart.toCartRequest
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo

internal suspend fun BookingFlow.Deps.cartInfoUpdate(info: BookingInfo): Try<*> {
    // A shop must already be selected, or this throws before any repository call.
    val shopInfo = info.orderSelection.shop!!
    val customer = currentCustomerRepository.currentCustomer()
    val cartRequest = info.toCartRequest(customer?.id, false)
    // True only when more than one appointment is selected.
    val source = info.orderSelection.apptCount > 1

    return info.cartInfo?.cartId?.let { cartId ->
        cartRepository.updateCart(shopInfo.id, cartId, cartRequest, source)
    } ?: cartRepository.createCart(shopInfo.id, cartRequest, source)
}
