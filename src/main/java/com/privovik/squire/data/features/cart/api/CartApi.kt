/*
 * Declares the Retrofit calls on a shop's cart: create it, replace its contents by id, price a
 * request for a date without keeping a cart, and check it out. Each call's result is wrapped in
 * Try.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.common.trymonad.Try
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CartApi {
    @POST("shop/{shopId}/cart")
    suspend fun createCart(
        @Path("shopId") shopId: String,
        @Body request: CartRequest
    ): Try<CartResponse>

    /**
     * PUT sends the whole request in place of the cart named by cartId.
     */
    @PUT("shop/{shopId}/cart/{cartId}")
    suspend fun updateCart(
        @Path("shopId") shopId: String,
        @Path("cartId") cartId: String,
        @Body request: CartRequest
    ): Try<CartResponse>

    /**
     * Prices the request for the given day without keeping a cart.
     */
    @POST("shop/{shopId}/cart/price")
    suspend fun priceCart(
        @Path("shopId") shopId: String,
        @Query("date") date: String,
        @Body request: CartRequest
    ): Try<CartResponse>

    /**
     * Checkout takes its own request body and returns a CartCheckoutResponse rather than a
     * CartResponse.
     */
    @POST("shop/{shopId}/cart/{cartId}/checkout")
    suspend fun checkout(
        @Path("shopId") shopId: String,
        @Path("cartId") cartId: String,
        @Body request: CartCheckoutRequest
    ): Try<CartCheckoutResponse>
}
