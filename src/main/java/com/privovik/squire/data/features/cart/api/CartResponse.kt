/*
 * Describes the JSON that a shop's cart calls return, parsed by Moshi with generated adapters.
 * Properties without a default are required: a missing key, or null for a non-nullable type, makes
 * the adapter throw and the whole response fail. A cart has items, each with sub-items and an
 * optional barber and tips. It also has adjustments such as promos, discounts and fees, payments
 * by card or gift card, tips per barber, and a breakdown of totals, all as Long amounts.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.common.data.payment.cards.PaymentCardResponse
import com.privovik.common.time.UtcDateTime
import com.privovik.squire.data.features.common.PhotoResponse
import com.privovik.squire.data.features.services.api.ShopServiceResponse
import com.privovik.squire.data.features.shops.ShopResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Currency

/**
 * A cart as the server prices it. Amounts are in cents of currency.
 */
@JsonClass(generateAdapter = true)
data class CartResponse(
    @Json(name = "id") val id: String,
    @Json(name = "currency") val currency: Currency,
    @Json(name = "shopId") val shopId: String,
    @Json(name = "items") val items: List<Item>,
    @Json(name = "adjustments") val adjustments: List<Adjustment>,
    @Json(name = "payments") val payments: List<Payment>,
    @Json(name = "taxAmount") val taxAmount: Long,
    @Json(name = "breakdown") val breakdown: Breakdown,
    @Json(name = "totalBeforeDiscount") val totalBeforeDiscount: Long,
    @Json(name = "bookingInfo") val bookingInfo: BookingInfo?,
    @Json(name = "tips") val tips: List<BarberTipsInfo>,
    @Json(name = "shop") val shop: ShopResponse,
) {
    /**
     * One item of the cart with its price before taxes. availableTips, defaultTip and tipAmount
     * are each nullable, so an item without tip data still parses, but subItems must be present
     * even if it is empty.
     */
    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "id") val id: String,
        @Json(name = "referenceId") val referenceId: String?,
        @Json(name = "name") val name: String,
        @Json(name = "barber") val barber: Barber?,
        @Json(name = "availableTips") val availableTips: List<Tip>?,
        @Json(name = "priceWithoutTaxes") val priceWithoutTaxes: Long,
        @Json(name = "defaultTip") val defaultTip: Tip?,
        @Json(name = "tipAmount") val tipAmount: Long?,
        @Json(name = "subItems") val subItems: List<SubItem>,
    ) {
        @JsonClass(generateAdapter = true)
        data class SubItem(
            @Json(name = "id") val id: String,
            @Json(name = "referenceId") val referenceId: String?,
            @Json(name = "name") val name: String,
            @Json(name = "type") val type: String,
            @Json(name = "duration") val duration: Int,
            @Json(name = "order") val order: Int,
            @Json(name = "cost") val cost: Long,
            @Json(name = "requiresPrepaid") val isPrepaidOnly: Boolean,
            @Json(name = "description") val description: String?,
            @Json(name = "rangeDisplayPrice") val rangeDisplayPrice: ShopServiceResponse.Range,
        )
    }

    /**
     * The barber on an item. Unlike the domain Barber, its booking flags and cancel notice are
     * nullable, and the JSON key advanceCancelMins fills advanceCancelMinutes. Mapping it to a
     * Barber therefore needs a value for each null.
     */
    @JsonClass(generateAdapter = true)
    data class Barber(
        @Json(name = "id") val id: String,
        @Json(name = "firstName") val firstName: String,
        @Json(name = "lastName") val lastName: String,
        @Json(name = "photos") val photos: List<PhotoResponse>,
        @Json(name = "order") val order: Long,
        @Json(name = "allowMultipleServices") val allowMultipleServices: Boolean?,
        @Json(name = "advanceCancelMins") val advanceCancelMinutes: Long?,
        @Json(name = "advanceBookDays") val advanceBookDays: Int,
        @Json(name = "earlyTipping") val earlyTipping: Boolean?,
        @Json(name = "lateTipping") val lateTipping: Boolean?,
        @Json(name = "canCustomerCancel") val canCustomerCancel: Boolean?,
        @Json(name = "bookNoPay") val bookNoPay: Boolean?,
    )

    /**
     * amount is required; percentage may be null.
     */
    @JsonClass(generateAdapter = true)
    data class Tip(
        @Json(name = "percentage") val percentage: Int?,
        @Json(name = "amount") val amount: Long,
    )

    /**
     * The amount is required, but barberId may be null.
     */
    @JsonClass(generateAdapter = true)
    data class BarberTipsInfo(
        @Json(name = "barberId") val barberId: String?,
        @Json(name = "amount") val amount: Long,
    )

    /**
     * A price adjustment. itemId and name may be null, while type, amount and isFee are required.
     */
    @JsonClass(generateAdapter = true)
    data class Adjustment(
        @Json(name = "type") val type: Type,
        @Json(name = "amount") val amount: Long,
        @Json(name = "itemId") val itemId: String?,
        @Json(name = "isFee") val isFee: Boolean,
        @Json(name = "name") val name: String?,
    ) {
        enum class Type {
            @Json(name = "promo") PROMO,
            @Json(name = "membership_discount") MEMBERSHIP_DISCOUNT,
            @Json(name = "discount") DISCOUNT,
            @Json(name = "fee") FEE,
        }
    }

    /**
     * A payment on the cart. captured is required, and giftCard, cardInfo and isApplePay may each
     * be null.
     */
    @JsonClass(generateAdapter = true)
    data class Payment(
        @Json(name = "type") val type: Type,
        @Json(name = "amount") val amount: Long,
        @Json(name = "isApplePay") val isApplePay: Boolean?,
        @Json(name = "captured") val captured: Boolean,
        @Json(name = "giftCard") val giftCard: GiftCard?,
        @Json(name = "cardInfo") val cardInfo: CardInfo?,
    ) {
        /**
         * Only card and gift_card are accepted; any other type string fails the parse.
         */
        enum class Type {
            @Json(name = "card") CARD,
            @Json(name = "gift_card") GIFT_CARD,
        }
    }

    @JsonClass(generateAdapter = true)
    data class GiftCard(
        @Json(name = "code") val code: String,
    )

    /**
     * brand falls back to UNKNOWN only when the key is absent. An explicit JSON null leaves it
     * null, because the type is nullable.
     */
    @JsonClass(generateAdapter = true)
    data class CardInfo(
        @Json(name = "last4") val last4: String?,
        @Json(name = "brand") val brand: PaymentCardResponse.Details.Brand? = PaymentCardResponse.Details.Brand.UNKNOWN,
    )

    /**
     * bookingInfo as a whole may be null, but when it is present, canCancelBefore is required.
     */
    @JsonClass(generateAdapter = true)
    data class BookingInfo(
        @Json(name = "canCancelBefore") val canCancelBefore: UtcDateTime,
    )

    /**
     * Every total in the breakdown is a required Long, so a response missing any of them, such as
     * waitingListFee, fails to parse.
     */
    @JsonClass(generateAdapter = true)
    data class Breakdown(
        @Json(name = "totalFee") val totalFee: Long,
        @Json(name = "discountAmount") val discountAmount: Long,
        @Json(name = "promoAmount") val promoAmount: Long,
        @Json(name = "waitingListFee") val waitingListFee: Long,
        @Json(name = "customerBookingFee") val customerBookingFee: Long,
        @Json(name = "amountLeftForPayment") val amountLeftForPayment: Long,
        @Json(name = "outstandingChargeAmount") val outstandingChargeAmount: Long,
        @Json(name = "totalChargeAmount") val totalChargeAmount: Long,
        @Json(name = "breakdownPrice") val breakdownPrice: Long,
        @Json(name = "rangeDisplayPrice") val rangeDisplayPrice: ShopServiceResponse.Range,
    )
}
