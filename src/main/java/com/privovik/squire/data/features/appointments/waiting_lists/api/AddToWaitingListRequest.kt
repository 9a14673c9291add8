package com.privovik.squire.data.features.appointments.waiting_lists.api

import com.squareup.moshi.Json
import java.time.LocalDate

/**
 * Puts the customer on a shop's waiting list for a day. employeeId is null for any barber; card
 * token or card id pay the fee, or one of the reserve flags defers it.
 */
data class AddToWaitingListRequest(
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "phoneNumber") val phoneNumber: String?,
    @Json(name = "emailAddress") val emailAddress: String?,
    @Json(name = "shopId") val shopId: String,
    @Json(name = "employeeId") val employeeId: String?,
    @Json(name = "date") val date: LocalDate,
    @Json(name = "tipAmount") val tipAmount: Long?,
    @Json(name = "serviceIds") val serviceIds: List<String>,
    @Json(name = "notes") val notes: String?,
    @Json(name = "payWithGooglePay") val payWithGooglePay: Boolean,
    @Json(name = "paymentCardToken") val paymentCardToken: String?,
    @Json(name = "cardId") val cardId: String?,
    @Json(name = "reserveWithoutPayment") val reserveWithoutPayment: Boolean,
    @Json(name = "reserveWithPaymentInfo") val reserveWithPaymentInfo: Boolean,
    @Json(name = "clientOS") val clientOS: String,
)
