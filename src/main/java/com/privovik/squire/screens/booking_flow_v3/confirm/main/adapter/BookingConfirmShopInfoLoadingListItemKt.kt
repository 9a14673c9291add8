package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.squire.databinding.ItemBookingConfirmShopInfoLoadingBinding
import com.privovik.squireui.list.SquireListItem
import sm.adapterDelegateViewBinding

fun bookingConfirmShopInfoLoadingListItemDelegate() = adapterDelegateViewBinding<BookingConfirmShopInfoLoadingListItem, SquireListItem, ItemBookingConfirmShopInfoLoadingBinding>(
    { inflater, parent ->
        ItemBookingConfirmShopInfoLoadingBinding.inflate(inflater, parent, false)
    }
) {

    // Shimmer runs only between onShown and onHidden; keep the start and stop calls paired.
    onShown {
        binding.shopInfo.showShimmer()
    }

    onHidden {
        binding.shopInfo.hideShimmer()
    }
}
