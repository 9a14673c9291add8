/*
 * Moshi model of one appointment as the appointments API returns it. Nested types cover the
 * barber, booked services and their taxes, payment details, cost totals, booking platform and
 * cancellation. Fields with Kotlin defaults, such as services and paidInShop, take those defaults
 * when the key is missing. toAppointment keeps only the ids, shop, times, status, barber,
 * customer, service names, duration, confirmation code, payment status and sale order id.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.common.data.payment.cards.PaymentCardResponse
import com.privovik.common.time.UtcDateTime
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.common.PhotoResponse
import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.privovik.squire.data.features.shops.ShopResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.util.Currency

/**
 * One appointment as the server sends it. Amounts are cents of currency (the shop's when absent).
 */
@JsonClass(generateAdapter = true)
data class AppointmentResponse(
    @Json(name = "id") val id: String,
    @Json(name = "shop") val shop: ShopResponse,
    @Json(name = "shopId") val shopId: String,
    @Json(name = "dateTime") val dateTime: UtcDateTime,
    @Json(name = "endTime") val endTime: UtcDateTime,
    @Json(name = "isRecurring") val isRecurring: Boolean,
    @Json(name = "status") val status: Appointment.Status,
    @Json(name = "recurrEveryNumDays") val recurringPeriod: Int?,
    @Json(name = "barber") val barber: Barber?,
    @Json(name = "customer") val customer: CustomerResponse?,
    @Json(name = "appointment_service") val services: List<Service> = emptyList(),
    @Json(name = "duration") val duration: Duration,
    @Json(name = "confirmationCode") val confirmationCode: String,
    @Json(name = "paymentStatus") val paymentStatus: Appointment.PaymentStatus,
    @Json(name = "payment") val payment: Payment?,
    @Json(name = "totalCostNoDiscount") val totalCostNoDiscount: Long,
    @Json(name = "refundedAmount") val refundedAmount: Long,
    @Json(name = "maxRefundAmount") val maxRefundAmount: Long,
    @Json(name = "costs") val costs: CostsResponse,
    @Json(name = "platform") val platform: Platform,
    @Json(name = "currency") val currency: Currency?,
    @Json(name = "paidInShop") val paidInShop: Boolean = false,
    @Json(name = "saleOrderId") val saleOrderId: String?,
    @Json(name = "canceledBy") val canceledBy: CanceledBy?,
) {
    /**
     * The barber as embedded in an appointment. When the server omits them, canCustomerCancel
     * defaults to true and advanceCancelMins to null, and earlyTipping stays null when absent.
     */
    @JsonClass(generateAdapter = true)
    data class Barber(
        @Json(name = "id") val id: String,
        @Json(name = "firstName") val firstName: String,
        @Json(name = "lastName") val lastName: String,
        @Json(name = "photos") val photos: List<PhotoResponse>?,
        @Json(name = "earlyTipping") val earlyTipping: Boolean?,
        @Json(name = "canCustomerCancel") val canCustomerCancel: Boolean = true,
        @Json(name = "advanceCancelMins") val advanceCancelMins: Long? = null,
    )

    /**
     * Of each service, toAppointment keeps only the name, in the order of the appointment_service
     * list.
     */
    @JsonClass(generateAdapter = true)
    data class Service(
        @Json(name = "id") val id: String,
        @Json(name = "referenceId") val referenceId: String?,
        @Json(name = "name") val name: String,
        @Json(name = "cost") val cost: Long,
        @Json(name = "taxAmount") val taxAmount: Long,
        @Json(name = "costWithoutTaxes") val costWithoutTaxes: Long,
        @Json(name = "duration") val duration: Duration,
        @Json(name = "desc") val desc: String?,
        @Json(name = "taxes") val taxes: List<ServiceTaxItem>?,
    ) {
        @JsonClass(generateAdapter = true)
        data class ServiceTaxItem(
            @Json(name = "id") val id: String,
            @Json(name = "addToPrice") val addToPrice: Boolean?,
        )
    }

    /**
     * paymentTypes is a list, so one appointment can record several methods, such as giftCard plus
     * card. successful is false when the key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class Payment(
        @Json(name = "paymentTypes") val paymentTypes: List<Appointment.PaymentType>,
        @Json(name = "last4") val last4: String?,
        @Json(name = "brand") val brand: PaymentCardResponse.Details.Brand? = null,
        @Json(name = "successful") val successful: Boolean = false,
    )

    /**
     * Totals of the appointment; tips and taxes have their own parts.
     */
    data class CostsResponse(
        @Json(name = "total") val total: Long,
        @Json(name = "tips") val tips: Tips?,
        @Json(name = "taxes") val taxes: Taxes?,
    ) {
        /**
         * The tip amount; the whole Tips object is null when the server does not send it.
         */
        @JsonClass(generateAdapter = true)
        data class Tips(@Json(name = "amount") val amount: Long)

        /**
         * total is the summed tax amount. Breakdown entries carry only whether each tax is added
         * to the price.
         */
        @JsonClass(generateAdapter = true)
        data class Taxes(
            @Json(name = "total") val total: Long,
            @Json(name = "breakdown") val breakdown: List<TaxBreakdownItem>?,
        ) {
            @JsonClass(generateAdapter = true)
            data class TaxBreakdownItem(@Json(name = "addToPrice") val addToPrice: Boolean?)
        }
    }

    /**
     * Where the appointment was booked. A platform string other than these four fails decoding
     * with Moshi's standard enum adapter.
     */
    enum class Platform {
        @Json(name = "ios") IOS,
        @Json(name = "android") ANDROID,
        @Json(name = "web") WEB,
        @Json(name = "shop") SHOP,
    }

    /**
     * Who cancelled, as a free string; both this object and its field may be null.
     */
    @JsonClass(generateAdapter = true)
    data class CanceledBy(@Json(name = "cancelBy") val cancelBy: String?)
}
