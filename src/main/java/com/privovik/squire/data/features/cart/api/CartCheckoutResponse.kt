/*
 * Describes the JSON body returned when a cart is checked out, as nested immutable classes that
 * Moshi decodes through generated adapters. The only logic is BarberResponse.toBarber, which turns
 * an item's barber into the domain Barber and fills in absent flags. With generated adapters, a
 * missing key or a JSON null for a non-null property makes decoding fail unless the property has a
 * Kotlin default, as services and Breakdown.taxes do. Decoding also needs adapters for Currency,
 * Duration and UtcDateTime on the Moshi instance, since Moshi has none built in for them.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.common.time.UtcDateTime
import com.privovik.squire.data.features.barbers.Barber
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.common.Photo
import com.privovik.squire.data.features.common.PhotoResponse
import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.privovik.squire.data.features.shops.ShopResponse

import timber.log.Timber

import java.time.Duration
import java.util.Currency

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
Response for checking out a cart.
id: identifier for the cart
currency: currency of the business
shopId: identifier for the business
shop: instance of ShopResponse representing the business
payingCustomer: paying customer of the cart; possibly null
tips: tips made in the cart
adjustments: adjustments for the cart
refunds: refunds made in the cart
payments: payments made in the cart
items: items in the cart
breakdown: breakdown of the cart's total
canApplyPromotion: whether a promotion can be applied to the cart; possibly null
canApplyLateTipping: whether a tip can be applied later; possibly null
availableTips: available tips keyed by name; possibly null
 */
@JsonClass(generateAdapter = true)
data class CartCheckoutResponse(
    @Json(name = "id") val id: String,
    @Json(name = "currency") val currency: Currency,
    @Json(name = "shopId") val shopId: String,
    @Json(name = "total") val total: Long,
    @Json(name = "taxAmount") val taxAmount: Long,
    @Json(name = "shop") val shop: ShopResponse,
    @Json(name = "payingCustomer") val payingCustomer: CustomerResponse?,
    @Json(name = "tips") val tips: List<Item.Tip>,
    @Json(name = "adjustments") val adjustments: List<CartResponse.Adjustment>,
    @Json(name = "refunds") val refunds: List<Refund>,
    @Json(name = "payments") val payments: List<CartResponse.Payment>,
    @Json(name = "items") val items: List<Item>,
    @Json(name = "breakdown") val breakdown: Breakdown,
    @Json(name = "canApplyPromotion") val canApplyPromotion: Boolean?,
    @Json(name = "canApplyLateTipping") val canApplyLateTipping: Boolean?,
    @Json(name = "availableTips") val availableTips: Map<String, List<Tip>>?
) {

    /**
     * One line of the cart. The barber, customer, appointment and referenceId keys may be absent
     * or null, but subItems must be present as a list, possibly empty. The discount, promo, tax
     * and tip amounts are kept as received, and nothing here checks them against the cart-level
     * Breakdown.
     */
    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "id") val id: String,
        @Json(name = "referenceId") val referenceId: String?,
        @Json(name = "barber") val barber: BarberResponse?,
        @Json(name = "customer") val customer: CustomerResponse?,
        @Json(name = "appointment") val appointment: AppointmentResponse?,
        @Json(name = "subItems") val subItems: List<SubItem>,
        @Json(name = "discountAmount") val discountAmount: Long,
        @Json(name = "promoAmount") val promoAmount: Long,
        @Json(name = "taxAmount") val taxAmount: Long,
        @Json(name = "tipAmount") val tipAmount: Long,
    ) {
        /**
         * Barber as embedded in a checkout item. Most of its flags are nullable here, while order,
         * advanceBookDays and both names must be present, or decoding fails.
         */
        @JsonClass(generateAdapter = true)
        data class BarberResponse(
            @Json(name = "id") val id: String,
            @Json(name = "firstName") val firstName: String,
            @Json(name = "lastName") val lastName: String,
            @Json(name = "photos") val photos: List<PhotoResponse>?,
            @Json(name = "instagram") val instagramNickName: String?,
            @Json(name = "requirePasscode") val requirePasscode: Boolean?,
            @Json(name = "order") val order: Long,
            @Json(name = "allowMultipleServices") val allowMultipleServices: Boolean?,
            @Json(name = "advanceCancelMins") val advanceCancelMinutes: Long?,
            @Json(name = "advanceBookDays") val advanceBookDays: Int,
            @Json(name = "earlyTipping") val earlyTipping: Boolean?,
            @Json(name = "lateTipping") val lateTipping: Boolean?,
            @Json(name = "canCustomerCancel") val canCustomerCancel: Boolean?,
            @Json(name = "bookNoPay") val bookNoPay: Boolean?
        ) {
            // Maps to the domain Barber; absent flags fall back to defaults and only the first photo is used
            fun toBarber(): Barber {
                // Only the first and last names are carried over into Name, with nothing else
                // added.
                val name = Name(firstName = firstName, lastName = lastName)
                // A photos list that is null or empty gives a null photo, and any photos after the
                // first are dropped.
                val photo: Photo? = this.photos?.firstOrNull()?.toPhoto()
                val allowMultipleServices: Boolean = this.allowMultipleServices ?: false
                // A missing cancel window is logged as an error, not thrown, and becomes 0
                // minutes. For example, barber "b1" with no advanceCancelMins logs
                // "advanceCancelMinutes is null for barber b1" and maps to 0L.
                val advanceCancelMinutes: Long = this.advanceCancelMinutes ?: run {
                    Timber.e("advanceCancelMinutes is null for barber ${this.id}")
                    0L
                }
                // This is the only flag that falls back to true. Every other absent Boolean here
                // becomes false, so a barber with no canCustomerCancel key still lets customers
                // cancel.
                val canCustomerCancel: Boolean = this.canCustomerCancel ?: true
                // An absent bookNoPay becomes false, the same fallback used for requirePasscode,
                // allowMultipleServices, earlyTipping and lateTipping in the call below.
                val bookNoPay: Boolean = this.bookNoPay ?: false

                // The checkout response carries no Instagram photos or shop for the barber, so
                // these are left empty or null here. Callers needing them must load the barber
                // elsewhere.
                return Barber(id = this.id, shopOrder = this.order, name = name, photo = photo, instagramPhotos = listOf(), instagramNickName = this.instagramNickName, shop = null,
                    requirePasscode = this.requirePasscode ?: false, allowMultipleServices = allowMultipleServices, advanceCancelMinutes = advanceCancelMinutes, advanceBookingDays = this.advanceBookDays, earlyTipping = this.earlyTipping ?: false, lateTipping = this.lateTipping ?: false, canCustomerCancel = canCustomerCancel, bookNoPay = bookNoPay
                )
            }
        }

        /**
         * The appointment behind an item. Its services are read from the snake_case key
         * appointment_service and fall back to an empty list when that key is missing. Every other
         * property except saleOrderId and canceledBy is required. The cost and total fields are
         * taken as sent, and none of them is derived from another.
         */
        @JsonClass(generateAdapter = true)
        data class AppointmentResponse(
            @Json(name = "id") val appointmentId: String,
            @Json(name = "saleOrderId") val saleOrderId: String?,
            @Json(name = "dateTime") val dateTime: UtcDateTime,
            @Json(name = "endTime") val endTime: UtcDateTime,
            @Json(name = "duration") val duration: Duration,
            @Json(name = "appointment_service") val services: List<Service> = listOf(),
            @Json(name = "confirmationCode") val confirmationCode: String,
            // some basic breakdown information
            @Json(name = "totalCost") val totalCost: Long,
            @Json(name = "costWithTaxes") val costWithTaxes: Long,
            @Json(name = "costWithoutTaxes") val costWithoutTaxes: Long,
            @Json(name = "totalWithTip") val totalWithTip: Long,
            @Json(name = "totalCostNoTaxesAndDiscount") val totalCostNoTaxesAndDiscount: Long,
            @Json(name = "totalCostNoDiscount") val totalCostNoDiscount: Long,
            @Json(name = "totalCostWithoutTaxes") val totalCostWithoutTaxes: Long,
            @Json(name = "refundedAmount") val refundedAmount: Long,
            @Json(name = "canceledBy") val canceledBy: CanceledBy?
        ) {

            /**
             * A plain class rather than a data class, so two instances with the same cancelBy text
             * are not equal and have no readable toString. The text is kept raw and is not parsed.
             */
            @JsonClass(generateAdapter = true)
            class CanceledBy(
                @Json(name = "cancelBy") val cancelBy: String
            )


            /**
             * One service booked in the appointment. Like CanceledBy it is a plain class, so
             * equality is by reference. Its taxes list has no default, so the key must be present.
             */
            @JsonClass(generateAdapter = true)
            class Service(
                @Json(name = "id") val serviceId: String,
                @Json(name = "referenceId") val referenceId: String?,
                @Json(name = "name") val name: String,
                @Json(name = "cost") val cost: Long,
                @Json(name = "taxAmount") val taxAmount: Long,
                @Json(name = "costWithoutTaxes") val costWithoutTaxes: Long,
                @Json(name = "duration") val duration: Duration,
                @Json(name = "desc") val description: String?,
                @Json(name = "taxes") val taxes: List<Tax>
            ) {

                /**
                 * A tax applied to a single service. The addToPrice flag is only carried along,
                 * and no price is computed from it in this file.
                 */
                @JsonClass(generateAdapter = true)
                data class Tax(
                    @Json(name = "id") val taxId: String,
                    @Json(name = "name") val name: String,
                    @Json(name = "addToPrice") val addToPrice: Boolean
                )
            }
        }

        /**
         * Part of an item. The type is kept as a free-form string and is not checked against any
         * fixed set of values.
         */
        @JsonClass(generateAdapter = true)
        data class SubItem(
            @Json(name = "id") val id: String,
            @Json(name = "referenceId") val referenceId: String?,
            @Json(name = "name") val name: String,
            @Json(name = "type") val type: String
        )

        /**
         * A tip already made in the cart, tied to a barber by id. The top-level tips list holds
         * this type, not the Tip declared below.
         */
        @JsonClass(generateAdapter = true)
        data class Tip(
            @Json(name = "id") val id: String,
            @Json(name = "barberId") val barberId: String,
            @Json(name = "amount") val amount: Long
        )
    }

    /**
     * A tip choice offered to the payer, used only as a value in availableTips. The percentage may
     * be null, while the amount is always present.
     */
    @JsonClass(generateAdapter = true)
    data class Tip(
        @Json(name = "percentage") val percentage: Int?,
        @Json(name = "amount") val amount: Long
    )

    /**
     * Only the refunded amount is decoded, and any other keys in a refund object are ignored.
     */
    @JsonClass(generateAdapter = true)
    data class Refund(
        @Json(name = "amount") val amount: Long
    )

    /**
     * Cart-level totals as sent, with nothing recomputed on the client. When the taxes key is
     * missing, taxes becomes an empty list instead of failing the decode.
     */
    @JsonClass(generateAdapter = true)
    data class Breakdown(
        @Json(name = "totalFee") val totalFee: Long,
        @Json(name = "discountAmount") val discountAmount: Long,
        @Json(name = "promoAmount") val promoAmount: Long,
        @Json(name = "customerBookingFee") val customerBookingFee: Long,
        @Json(name = "totalChargeAmount") val totalChargeAmount: Long,
        @Json(name = "taxes") val taxes: List<Tax> = listOf()
    ) {

        /**
         * A cart-level tax line. Unlike Service.Tax it has no id but carries an amount, so the two
         * types cannot be swapped for one another.
         */
        @JsonClass(generateAdapter = true)
        data class Tax(
            @Json(name = "name") val name: String,
            @Json(name = "amount") val amount: Long,
            @Json(name = "addToPrice") val addToPrice: Boolean
        )
    }
}
