/*
 * Converts a cart checkout response into a booked order, with cart-wide cost totals, payment
 * details and one booked item per appointment. Payment, adjustment, tip and refund sums are
 * computed once at the start and reused in the cost breakdown. Each appointment item then works
 * out its own membership discount and matches the tip recorded in the response against its
 * barber's predefined tip options to build its tip state. Every Money value uses the response's
 * currency, and items without an appointment are logged and dropped.
 */
package com.privovik.squire.data.features.cart

import com.privovik.common.Money
import com.privovik.common.data.payment.cards.toCardBrand
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.cart.api.CartCheckoutResponse
import com.privovik.squire.data.features.cart.api.CartResponse
import com.privovik.squire.data.features.shops.toShop
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo


import kotlin.math.abs
import timber.log.Timber

/**
 * Throws NullPointerException if any available tip has a null percentage, and fails on the first
 * such tip in either the barber map or the per-item tip options.
 */
fun CartCheckoutResponse.toBookedOrder(): BookingOrder.Booked {
    val shop = shop.toShop()
    // Only gift card payments count toward the gift card amount, but paymentInfo below still lists
    // every payment type. abs is taken of the sum, not of each amount, so payments of -500 and
    // -300 give 800.
    val validPayments = payments.filter { it.type == CartResponse.Payment.Type.GIFT_CARD }
    val giftCardAmount = abs(validPayments.sumOf { it.amount })

    // Cart-wide membership discount, later subtracted from breakdown.discountAmount: a
    // discountAmount of 1500 with 1000 of membership adjustments leaves 500 as unknownDiscount.
    val membershipDiscountAmount = abs(
        adjustments.filter { it.type == CartResponse.Adjustment.Type.MEMBERSHIP_DISCOUNT }.sumOf { it.amount }
    )
    // Sums tips across all barbers in the cart, with no sign correction, unlike the gift card and
    // membership amounts.
    val tipAmount = tips.sumOf { it.amount }
    val refundsAmount = refunds.sumOf { it.amount }

    return BookingOrder.Booked(
        id = id,
        shopId = shopId,
        shop = shop,
        payingCustomer = payingCustomer?.toCustomer(),
        costs = BookingOrder.Costs(
            total = breakdown.run {
                // The charge after gift cards is a plain subtraction: 5000 charged with 800 in
                // gift cards gives 4200.
                BookingOrder.Costs.Total(
                    totalChargeAmount = Money(currency, totalChargeAmount),
                    totalChargeAmountWithoutGiftCard = Money(currency, totalChargeAmount - giftCardAmount),
                )
            },
            tips = BookingOrder.Costs.Tips(
                amount = Money(currency, tipAmount),
            ),
            promos = BookingOrder.Costs.Promos(
                total = Money(currency, breakdown.promoAmount),
            ),
            discounts = BookingOrder.Costs.Discounts(
                total = Money(currency, breakdown.discountAmount),
                breakdown = BookingOrder.Costs.Discounts.Breakdown(
                    membershipDiscount = Money(currency, membershipDiscountAmount),
                    unknownDiscount = Money(currency, breakdown.discountAmount - membershipDiscountAmount),
                )
            ),
            giftCard = BookingOrder.Costs.GiftCard(
                amount = Money(currency, giftCardAmount)
            ),
            taxes = BookingOrder.Costs.Taxes(
                total = Money(currency, taxAmount),
                taxesInfo = breakdown.taxes.map { taxes ->
                    BookingOrder.Costs.Taxes.TaxInfo(
                        amount = Money(currency, taxes.amount),
                        name = taxes.name
                    )
                },
            ),
            fees = BookingOrder.Costs.Fees(
                breakdown = BookingOrder.Costs.Fees.Breakdown(Money(currency, breakdown.customerBookingFee)),
                total = Money(currency, breakdown.totalFee),
            ),
            refunds = BookingOrder.Costs.Refunds(amount = Money(currency, refundsAmount))
        ),
        paymentInfo = BookingOrder.PaymentInfo(
            payments = payments.map { payment ->
                BookingOrder.PaymentInfo.Payment(
                    type = payment.type,
                    isApplePay = payment.isApplePay ?: false,
                    captured = payment.captured,
                    cardInfo = payment.cardInfo?.let { cardInfo ->
                        BookingOrder.PaymentInfo.Payment.CardInfo(
                            last4 = cardInfo.last4,
                            brand = cardInfo.brand?.toCardBrand(),
                        )
                    }
                )
            }
        ),
        saleOrderId = items.firstOrNull()?.appointment?.saleOrderId,
        isCanceled = items.any { it.appointment?.canceledBy != null },
        canApplyPromotion = canApplyPromotion ?: false,
        canApplyLateTipping = canApplyLateTipping ?: false,
        barberAvailableTips = availableTips
            ?.map { (barberId, availableTips) ->
                barberId to availableTips.map {
                    // Maps each barber id to its predefined tip options, each keeping both
                    // percentage and amount; the whole map is null when the response has no
                    // available tips.
                    Tip.Predefined(
                        percentage = it.percentage ?: throw NullPointerException("percentage must not be null"),
                        amount = Money(currency, it.amount),
                    )
                }
            }
            ?.toMap(),
        apptItems = items
            .filter { responseItem ->
                (responseItem.appointment != null)
                    .also { if (!it) Timber.e("Filtering out cart response item without appointment $responseItem") }
            }
            .map { responseItem ->
                val appt = responseItem.appointment!!
                // This shadows the cart-wide value and only counts membership adjustments tied to
                // this item's id.
                val membershipDiscountAmount = abs(
                    adjustments
                        .filter {
                            // Matching on itemId splits membership adjustments per item:
                            // adjustments of -300 for item A and -200 for item B give A 300 and B
                            // 200.
                            it.type == CartResponse.Adjustment.Type.MEMBERSHIP_DISCOUNT &&
                                it.itemId == responseItem.id
                        }
                        .sumOf { it.amount }
                )
                // With no barber, barberId is null, so defaultTips is empty and responseTip is the
                // first tip whose barberId is also null.
                val barberId = responseItem.barber?.id
                // Options come from the same availableTips map as barberAvailableTips, rebuilt
                // here for this item's barber.
                val defaultTips = barberId
                    ?.let { availableTips?.get(it) }
                    ?.map {
                        Tip.Predefined(
                            percentage = it.percentage ?: throw NullPointerException("percentage must not be null"),
                            amount = Money(currency, it.amount),
                        )
                    }
                    ?: emptyList()
                // Takes the first tip recorded for this barber; a barber with several items shares
                // this one tip.
                val responseTip = tips.find { it.barberId == barberId }
                // The response tip counts as a predefined choice only when its amount equals, in
                // cents, the amount of one of the barber's options; the first equal option wins.
                val selectedTipInResponse = defaultTips.firstOrNull {
                    responseTip != null && it.amount.cents == responseTip.amount
                }
                // Whether this item is the first one in the cart booked with the same barber
                val isUniqueApptId = this@toBookedOrder.items
                    .find { it.barber?.id == barberId }
                    ?.let { responseItem.id == it.id }
                    ?: false

                // A matched option keeps its percentage but takes this item's own tipAmount
                // instead of the barber-wide tip amount.
                val predefinedTip = if (responseTip != null && selectedTipInResponse != null) {
                    selectedTipInResponse.copy(
                        amount = Money(currency, responseItem.tipAmount)
                    )
                } else {
                    // No tip recorded, or the recorded amount matches no option.
                    null
                }
                // A tip that matches no option becomes a custom tip only on the first item booked
                // with that barber. With two items for one barber and a 700 tip matching no
                // option, only the first item gets Custom(700), and the second gets no selected
                // tip.
                val customTip = if (responseTip != null && selectedTipInResponse == null && isUniqueApptId) {
                    Tip.Custom(
                        amount = Money(
                            currency,
                            responseTip.amount
                        )
                    )
                } else {
                    // Either no tip was recorded, it matched an option, or this is not the
                    // barber's first item.
                    null
                }

                // Item costs mirror the cart-level ones, but the unknown discount uses this item's
                // own membership discount, and both times are converted with the shop's zoneId.
                BookingOrder.ApptItem.BookedItem(
                    id = appt.appointmentId,
                    barber = responseItem.barber?.toBarber(),
                    customer = responseItem.customer?.toCustomer(),
                    duration = appt.duration,
                    services = appt.services.map { service ->
                        BookingOrder.Service(
                            service.serviceId,
                            service.referenceId,
                            service.name,
                            Money(currency, service.cost),
                            Money(currency, service.costWithoutTaxes),
                            service.taxes.any { it.addToPrice },
                            service.duration,
                            service.description,
                        )
                    },
                    costs = BookingOrder.ApptItem.BookedItem.Costs(
                        totalCost = Money(currency, appt.totalCost),
                        costWithTaxes = Money(currency, appt.costWithTaxes),
                        costWithoutTaxes = Money(currency, appt.costWithoutTaxes),
                        totalWithTip = Money(currency, appt.totalWithTip),
                        totalCostNoTaxesAndDiscount = Money(currency, appt.totalCostNoTaxesAndDiscount),
                        totalCostNoDiscount = Money(currency, appt.totalCostNoDiscount),
                        totalCostWithoutTaxes = Money(currency, appt.totalCostWithoutTaxes),
                        taxAmount = Money(currency, responseItem.taxAmount),
                        tipAmount = Money(currency, responseItem.tipAmount),
                        unknownDiscountAmount = Money(currency, responseItem.discountAmount - membershipDiscountAmount),
                        membershipDiscount = Money(currency, membershipDiscountAmount),
                        promoAmount = Money(currency, responseItem.promoAmount),
                        refundedAmount = Money(currency, appt.refundedAmount),
                    ),
                    confirmationCode = appt.confirmationCode,
                    dateTime = appt.dateTime.toShopDateTime(shop.zoneId),
                    endTime = appt.endTime.toShopDateTime(shop.zoneId),
                    tipInfo = TipInfo(
                        // Tip options are offered without a preselected amount
                        predefinedTips = defaultTips.map { it.copy(amount = Money(currency, 0L)) },
                        currency = currency,
                        customTip = customTip,
                        selectedTip = predefinedTip ?: customTip,
                        shopEarlyTipping = shop.earlyTipping,
                        existingTipId = responseTip?.id,
                    )
                )
            }
    )
}
