package com.privovik.squire.data.features.cart

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.cart.api.CartApi
import com.privovik.squire.data.features.cart.api.CartRequest
import java.time.LocalDate
import javax.inject.Inject

/**
 * isReservation: the cart is a reservation; the backend's breakdown already prices it as one.
 */
class CartRepository @Inject constructor(
    val cartApi: CartApi,
) {
    suspend fun createCart(shopId: String, request: CartRequest, isReservation: Boolean): Try<CartInfo> =
        cartApi.createCart(shopId, request).mapCartResponse(isReservation)

    suspend fun updateCart(shopId: String, cartId: String, request: CartRequest, isReservation: Boolean): Try<CartInfo> =
        cartApi.updateCart(shopId, cartId, request).mapCartResponse(isReservation)

    /**
     * Prices the request for the day without keeping a cart.
     */
    suspend fun getCartInfo(shopId: String, slotDate: LocalDate, request: CartRequest, isReservation: Boolean): Try<CartInfo> =
        cartApi.priceCart(shopId, slotDate.toString(), request).mapCartResponse(isReservation)
}
