package com.privovik.squire.screens.booking_flow_v3.confirm.main

import com.privovik.squire.screens.booking_flow_v3.promo.BookingPromoCode

/**
 * Forwards the input to the promo code input flow. emit may suspend the caller.
 */
private suspend fun BookingConfirm.sendPromoCodeInputEffect(
        promoCodeInput: BookingPromoCode.Input,
        deps: BookingConfirm.Deps
) = deps.promoCodeInputs.input.emit(promoCodeInput)
