/*
 * Describes the JSON body of a cart request with Moshi annotations: a top-level object holding
 * appointments, tips, payments, codes and flags, with nested types for each list element and an
 * enum for the optional action, which the matching adapters read and write under these names.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Several property names differ from their JSON keys, such as appointments under
 * "new_appointments" and giftCard under "giftCardCode"; only action has a default, so it alone may
 * be absent from parsed input.
 */
@JsonClass(generateAdapter = true)
data class CartRequest(
        @Json(name = "tips") val tips: List<TipRequest>?,
        @Json(name = "new_appointments") val appointments: List<AppointmentRequest>,
        @Json(name = "promoCode") val promoCode: String?,
        @Json(name = "giftCardCode") val giftCard: String?,
        @Json(name = "payments") val payments: List<PaymentRequest>?,
        @Json(name = "platform") val platform: String,
        @Json(name = "isReservation") val isReservation: Boolean,
        @Json(name = "isBookNoPay") val isBookNoPay: Boolean,
        @Json(name = "action") val action: Action? = null,
) {

    @JsonClass(generateAdapter = true)
    data class ServiceIdRequest(@Json(name = "id") val serviceId: String)

    @JsonClass(generateAdapter = true)
    data class AppointmentRequest(
            @Json(name = "customerId") val customerId: String?,
            @Json(name = "barberId") val barberId: String?,
            @Json(name = "bookedWithAnyBarber") val bookedWithAnyBarber: Boolean,
            @Json(name = "dateTime") val dateTime: UtcDateTime?,
            @Json(name = "services") val services: List<ServiceIdRequest>?,
            @Json(name = "tipPercentage") val tipPercentage: Int? = null,
    )

    @JsonClass(generateAdapter = true)
    data class TipRequest(
            @Json(name = "barberId") val barberId: String?,
            @Json(name = "amount") val amount: Long? = null,
    )

    /**
     * When omitted, type is "card", isGooglePay is false and both token fields are null; amount
     * has no default and must always be supplied.
     */
    @JsonClass(generateAdapter = true)
    data class PaymentRequest(
            @Json(name = "type") val type: String = "card",
            @Json(name = "amount") val amount: Long,
            @Json(name = "paymentToken") val paymentToken: String? = null,
            @Json(name = "paymentCardId") val paymentCardId: String? = null,
            @Json(name = "isGooglePay") val isGooglePay: Boolean = false,
    )

    @JsonClass(generateAdapter = false)
    enum class Action {
        /**
         * Read and written as the string "rebook" rather than the constant's name.
         */
        @Json(name = "rebook") REBOOK,
    }
}
