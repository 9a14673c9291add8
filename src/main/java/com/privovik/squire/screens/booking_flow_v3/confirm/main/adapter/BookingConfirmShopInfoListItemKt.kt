/*
 * Binds a shop-info row in the booking confirmation list: the view binding is inflated once per
 * holder, and each bind loads the shop photo with Glide and then fills the name, alias and address
 * texts from the current BookingConfirmShopInfoListItem.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import android.app.Activity
import android.util.TypedValue
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.privovik.squire.databinding.ItemBookingConfirmShopInfoBinding
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.setTextOrGone
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingConfirmShopInfoListItemDelegate() = adapterDelegateViewBinding<BookingConfirmShopInfoListItem, SquireListItem, ItemBookingConfirmShopInfoBinding>(
    { inflater, parent ->
        ItemBookingConfirmShopInfoBinding.inflate(inflater, parent, false)
    }
) {
    // Set once when the holder is created rather than on each bind, so the thumbnail view clips to
    // its outline for every item it later shows.
    binding.shopThumbnail.clipToOutline = true

    bind {
        // The cast throws if the row's context is not an Activity; its application context is what
        // Glide receives.
        Glide.with((context as Activity).applicationContext)
            .load(item.photoUrl)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8f,
                        itemView.resources.displayMetrics
                    ).toInt()
                )
            )
            .placeholder(item.photoPlaceholderBackground)
            .into(binding.shopThumbnail)

        binding.shopName.run {
            setTextOrGone(item.name)
            // The item's displayType value is used directly as the name's line limit.
            maxLines = item.displayType
        }

        binding.shopAlias.run {
            setTextOrGone(item.brandAlias)
            // Assigned after setTextOrGone, so hasBrandNameAndAlias decides the alias's final
            // visibility.
            isVisible = item.hasBrandNameAndAlias
        }

        binding.shopAddress.run {
            setTextOrGone(item.addressMultiLines)
        }
    }
}
