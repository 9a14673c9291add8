/*
 * Builds an adapter delegate that inflates the promo or gift card row layout and fills its two
 * text views from a PromoOrGiftCardListItem, with no click handling on the row.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.squire.databinding.ItemBookingConfirmPromoOrGiftCardBinding
import com.privovik.squirecutzconnect.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Row for an applied promo code or gift card, with a left and a right text.
 */

fun promoOrGiftCardDelegate() = adapterDelegateViewBinding<PromoOrGiftCardListItem, Any, ItemBookingConfirmPromoOrGiftCardBinding>(
    { layoutInflater, root ->
        ItemBookingConfirmPromoOrGiftCardBinding.bind(
            layoutInflater.inflate(
                R.layout.item_booking_confirm_promo_or_gift_card,
                root,
                false
            )
        )
    }
) {
    // Runs on each bind, so a recycled row is overwritten with the current item's texts, resolved
    // against the row's context.
    bind {
        binding.leftTextView.text = item.left.resolve(context)
        binding.rightTextView.text = item.right.resolve(context)
    }
}
