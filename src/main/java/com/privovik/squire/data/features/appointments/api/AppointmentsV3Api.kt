/*
 * Retrofit interface for the appointment and sale-order endpoints, with paths relative to the base
 * URL the client is built with. Every call is a suspend function yielding a Try, which
 * AppointmentsRepository maps to domain types or passes on.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.common.trymonad.Try
import com.privovik.squire.data.features.cart.api.CartCheckoutResponse
import com.privovik.squire.data.features.cart.api.PromoCodeCartRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AppointmentsV3Api {
    /**
     * Summary looked up by customer id in the path. The repository uses it when no reservation
     * code is given.
     */
    @GET("customer/{customerId}/booking-summary")
    suspend fun getCustomerBookingSummary(
        @Path("customerId") customerId: String
    ): Try<CustomerBookingSummaryResponse>

    /**
     * The summary of the customer who holds this reservation (confirmation) code.
     */
    @GET("booking-summary")
    suspend fun getBookingSummary(
        @Query("reservationCode") reservationCode: String
    ): Try<CustomerBookingSummaryResponse>

    /**
     * include lists the embedded relations; the repository always sends APPOINTMENT_INCLUDE here.
     */
    @GET("appointment/{appointmentId}")
    suspend fun getAppointment(
        @Path("appointmentId") appointmentId: String,
        @Query("include") include: String
    ): Try<AppointmentResponse>

    /**
     * include names the related objects sent back with the updated appointment.
     */
    @PUT("appointment/{appointmentId}")
    suspend fun updateSingleAppointment(
        @Path("appointmentId") appointmentId: String,
        @Body request: UpdateSingleApptRequest,
        @Query("include") include: String
    ): Try<AppointmentResponse>

    /**
     * The body carries only the rating, and no content is read back, hence Try<Unit>.
     */
    @PUT("appointment/{appointmentId}/rating")
    suspend fun rateAppointment(
        @Path("appointmentId") appointmentId: String,
        @Body request: RateApptRequest
    ): Try<Unit>

    /**
     * Cancels one appointment. cancelSaleOrder cancels a whole order, and
     * AppointmentsRepository.cancel picks between the two by its isOrder flag.
     */
    @POST("appointment/{appointmentId}/cancel")
    suspend fun cancelAppointment(
        @Path("appointmentId") appointmentId: String
    ): Try<Unit>

    /**
     * The sale order comes back in the cart-checkout shape, which the repository turns into
     * BookingOrder.Booked.
     */
    @GET("sale-order/{saleOrderId}")
    suspend fun getSaleOrder(
        @Path("saleOrderId") saleOrderId: String
    ): Try<CartCheckoutResponse>

    @POST("sale-order/{saleOrderId}/cancel")
    suspend fun cancelSaleOrder(
        @Path("saleOrderId") saleOrderId: String
    ): Try<Unit>

    /**
     * PUT sets the order's promo code and the DELETE below removes it; neither returns a body.
     */
    @PUT("sale-order/{saleOrderId}/promo-code")
    suspend fun addSaleOrderPromoCode(
        @Path("saleOrderId") saleOrderId: String,
        @Body request: PromoCodeCartRequest
    ): Try<Unit>

    @DELETE("sale-order/{saleOrderId}/promo-code")
    suspend fun removeSaleOrderPromoCode(
        @Path("saleOrderId") saleOrderId: String
    ): Try<Unit>

    /**
     * Sends the tip changes listed in the body and returns the updated order in the cart-checkout
     * shape.
     */
    @PUT("sale-order/{saleOrderId}/tips")
    suspend fun updateTips(
        @Path("saleOrderId") saleOrderId: String,
        @Body request: UpdateTipsRequest
    ): Try<CartCheckoutResponse>
}
