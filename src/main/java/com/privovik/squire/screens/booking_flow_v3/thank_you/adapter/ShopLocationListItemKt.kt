/*
 * Builds a list adapter delegate that inflates the shop location layout and wires the directions
 * button to a callback. On every bind it loads the map image with Glide and fills in the name and
 * address.
 */
@file:JvmName("ShopLocationListItemKt")

package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import android.app.Activity
import android.util.TypedValue
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.privovik.squire.databinding.ItemShopLocationBinding
import com.privovik.squirecutzconnect.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun shopLocationListItemDelegate(
  onItemClick: (ShopLocationListItem) -> Unit
): AdapterDelegate<List<Any>> =
  adapterDelegateViewBinding<ShopLocationListItem, Any, ItemShopLocationBinding>(
    viewBinding = { inflater, root ->
      ItemShopLocationBinding.inflate(inflater, root, false)
    }
  ) {
    // Set once per view holder, but item is read at click time, so the callback gets whichever
    // item is currently bound.
    binding.shopDirections.setOnClickListener {
      onItemClick(item)
    }

    binding.shopLocationImage.clipToOutline = true

    bind {
      // 164dp square map image
      val size = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        164f,
        itemView.resources.displayMetrics
      ).toInt()

      // The view's context must be an Activity or this cast throws; at density 2.0 the 164 dp size
      // above is 328 px and the 8 dp corner radius is 16 px.
      Glide.with((itemView.context as Activity).applicationContext)
        .load(item.staticMapUrl)
        .override(size, size)
        .transform(
          RoundedCorners(
            TypedValue.applyDimension(
              TypedValue.COMPLEX_UNIT_DIP,
              8f,
              itemView.resources.displayMetrics
            ).toInt()
          )
        )
        .placeholder(R.drawable.barbershop_placeholder)
        .into(binding.shopLocationImage)

      binding.shopName.text = item.name.resolve(context)
      binding.shopAddress.text = item.address.resolve(context)
    }
  }
