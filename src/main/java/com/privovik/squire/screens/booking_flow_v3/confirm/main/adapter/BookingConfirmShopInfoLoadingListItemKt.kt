/*
 * Binds the loading placeholder for the shop-info row, tying its shimmer to the window lifecycle.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.squire.databinding.ItemBookingConfirmShopInfoLoadingBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingConfirmShopInfoLoadingListItemDelegate() = adapterDelegateViewBinding<BookingConfirmShopInfoLoadingListItem, SquireListItem, ItemBookingConfirmShopInfoLoadingBinding>(
    { inflater, parent ->
        ItemBookingConfirmShopInfoLoadingBinding.inflate(inflater, parent, false)
    }
) {

    // Runs on every attach, so a recycled holder shimmers again when it returns on screen.
    onViewAttachedToWindow {
        binding.shopInfo.showShimmer()
    }

    // Stops the shimmer once the view leaves the window.
    onViewDetachedFromWindow {
        binding.shopInfo.hideShimmer()
    }
}
