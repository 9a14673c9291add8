/*
 * Applies a code the user typed to the booking cart and turns the cart's answer into an
 * ApplyPromoOrGiftCardResult message. The code is first sent to the cart repository as promo_code.
 * It is treated as a gift card when the cart reports it back as appliedCode, and as a promo code
 * otherwise. When a promo code is already stored and the new code is a gift card, a second cart
 * call sends both codes together. A TryCall error predicate is kept under a fixed key for the
 * whole effect and removed in finally.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main

import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.adapter.TryCall
import com.privovik.squire.data.features.appointments.PromoOrGift
import com.privovik.squire.data.features.cart.toCartRequest

private suspend fun BookingConfirm.State.applyCodeEffect(
        code: String,
        deps: BookingConfirm.Deps
): BookingConfirm.Msg.ApplyPromoOrGiftCardResult {
    val newBookingInfo = bookingInfo
    // The shop must already be chosen; a null shopInfo throws here before any network call.
    val selectedShop = newBookingInfo.bookingOrderSelection.shopInfo!!
    // Only customers in the Existed or ExistedMissingInfo states contribute an id; for every other
    // state the cart request is built with a null user id.
    val userId = when (val information = yourInformation) {
        is BookingConfirm.YourInformation.Existed -> information.customerInfo.id
        is BookingConfirm.YourInformation.ExistedMissingInfo -> information.customerInfo.id
        else -> null
    }
    // Registered for the cart calls of this effect and removed once the result is known
    val errorPredicate = MembershipPromoCompoundingErrorPredicate()
    // The key is a fixed string in a shared map, and the try/finally below removes it even when a
    // cart call throws.
    TryCall.errorPredicates["ApplyCodeEffect"] = errorPredicate
    try {

    val bookingOrderSelection = newBookingInfo.bookingOrderSelection
    // A slot date is a precondition as well; a null value throws.
    val slotDate = bookingOrderSelection.slotDate!!
    val request = toCartRequest(newBookingInfo, userId, false)
    // The reservation flag is true only when a scheduled appointment exists and its isReservation
    // is true; a null appointment counts as false.
    val cartResult = deps.cartRepository.getCartInfo(
            selectedShop.id,
            slotDate,
            request.copy(promo_code = code),
            bookingOrderSelection.scheduledAppointment?.isReservation == true
    )
    val result: BookingConfirm.Msg.ApplyPromoOrGiftCardResult = when (cartResult) {
        is Try.Success -> {
            val cartInfo = cartResult.success
            // Example: code "ABC" with appliedCode "ABC" becomes GiftCard("ABC"); a null or
            // different appliedCode makes it PromoCode("ABC").
            val promoOrGift = if (cartInfo.appliedCode == code) {
                PromoOrGift.GiftCard(code)
            } else {
                PromoOrGift.PromoCode(code)
            }

            if (!bookingInfo.bookingOrderSelection.promoCode.isNullOrEmpty()
                    && promoOrGift is PromoOrGift.GiftCard
            ) {
                // If a promoCode was applied before and a giftCard is added now,
                // both are applied again together
                val combinedCartRequest = toCartRequest(
                        newBookingInfo,
                        userId,
                        false
                ).copy(
                        promo_code = bookingInfo.bookingOrderSelection.promoCode,
                        gift_card_code = code
                )

                // The combined request puts the stored promo code in promo_code and the new code
                // in gift_card_code, so both are priced together. If this second call fails, the
                // result is an error even though the first call succeeded.
                val confirmedPromoResult = deps.cartRepository.getCartInfo(
                        selectedShop.id,
                        slotDate,
                        combinedCartRequest,
                        bookingInfo.bookingOrderSelection.scheduledAppointment?.isReservation == true
                )

                when (confirmedPromoResult) {
                    is Try.Success -> BookingConfirm.Msg.ApplyPromoOrGiftCardResult.Success(
                            confirmedPromoResult.success,
                            promoOrGift
                    )
                    is Try.Failure -> BookingConfirm.Msg.ApplyPromoOrGiftCardResult.ErrorWithCodeValidation(
                            confirmedPromoResult.failure
                    )
                }
            } else {
                // In every other case the response from the first call is returned unchanged.
                BookingConfirm.Msg.ApplyPromoOrGiftCardResult.Success(cartInfo, promoOrGift)
            }
        }
        is Try.Failure -> BookingConfirm.Msg.ApplyPromoOrGiftCardResult.ErrorWithCodeValidation(cartResult.failure)
    }
    return result
    } finally {
        TryCall.removeErrorPredicate("ApplyCodeEffect")
    }
}
