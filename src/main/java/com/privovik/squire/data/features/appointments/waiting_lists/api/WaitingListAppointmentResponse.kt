/*
 * Models the waiting-list appointment JSON as Moshi-annotated classes. The top-level appointment
 * holds the day, duration, tip, shop, optional barber and customer, queue position, and a list of
 * Service entries; each Service can list ServiceTaxItem entries. The @Json names map server keys
 * onto Kotlin names: numberInLine becomes waitingListPosition, serviceDuration becomes duration,
 * and requiresPrepaid becomes isPrepaidOnly. The adapter classes in this package read and write
 * exactly these keys.
 */
package com.privovik.squire.data.features.appointments.waiting_lists.api

import com.privovik.squire.data.features.cart.api.CartCheckoutResponse
import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.privovik.squire.data.features.shops.ShopResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.LocalDate

/**
 * Only services has a default, so a response without a services key still builds with an empty
 * list. Every other non-null property must appear in the JSON.
 */
@JsonClass(generateAdapter = true)
data class WaitingListAppointmentResponse(
    @Json(name = "day")
    val day: LocalDate,
    @Json(name = "id")
    val id: String,

    @Json(name = "serviceDuration")
    val duration: Duration,
    @Json(name = "tipAmount")
    val tipAmount: Long,
    @Json(name = "shopId")
    val shopId: String,
    @Json(name = "shop")
    val shop: ShopResponse,
    @Json(name = "barber")
    val barber: CartCheckoutResponse.Item.BarberResponse?,
    @Json(name = "customer")
    val customer: CustomerResponse?,

    @Json(name = "numberInLine")
    val waitingListPosition: Int,

    @Json(name = "services")
    val services: List<Service> = emptyList(),
) {

    @JsonClass(generateAdapter = true)
    class Service(
        @Json(name = "id")
        val id: String,
        @Json(name = "referenceId")
        val referenceId: String?,

        @Json(name = "name")
        val name: String,

        @Json(name = "cost")
        val cost: Long,

        @Json(name = "taxAmount")
        val taxAmount: Long,
        @Json(name = "costWithTaxes")
        val costWithTaxes: Long,
        @Json(name = "costWithoutTaxes")
        val costWithoutTaxes: Long,
        @Json(name = "duration")
        val duration: Duration,

        @Json(name = "desc")
        val desc: String?,
        @Json(name = "taxes")
        val taxes: List<ServiceTaxItem>?,

        @Json(name = "requiresPrepaid")
        val isPrepaidOnly: Boolean?
    ) {

        /**
         * Both fields are required when read from JSON.
         */
        @JsonClass(generateAdapter = true)
        class ServiceTaxItem(
            @Json(name = "id")
            val id: String,
            @Json(name = "addToPrice")
            val addToPrice: Boolean
        )
    }
}
