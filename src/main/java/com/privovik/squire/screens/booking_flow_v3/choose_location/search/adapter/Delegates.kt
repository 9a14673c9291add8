/*
 * Defines three list delegates for location search results, one per LocSearchItem subtype: recent
 * entries, entries with an avatar and secondary line, and plain text entries. The adapter picks a
 * delegate by the item's runtime subtype, so each subtype needs one registered delegate. In each
 * delegate, the click listener is attached once when the view is created, and `bind` fills the
 * views every time a holder is reused. Clicks call the shared `onItemClick` with the base
 * LocSearchItem type, so the caller branches on subtype itself.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.search.adapter

import com.privovik.squire.databinding.ItemSearchItemWithIconBinding
import com.privovik.squire.databinding.ItemSearchRecentBinding
import com.privovik.squire.databinding.ItemSearchTextBinding
import com.privovik.squirecutzconnect.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun locationSearchRecentSearchDelegate(
    onItemClick: (LocSearchItem) -> Unit
) = adapterDelegateViewBinding<LocSearchItem.RecentLocSearchItem, LocSearchItem, ItemSearchRecentBinding>(
    { inflater, root -> ItemSearchRecentBinding.inflate(inflater, root, false) }
) {
    // Set once per created view, but `item` is read when the click happens, so a recycled holder
    // reports the item it currently shows.
    binding.root.setOnClickListener {
        onItemClick(item)
    }
    bind {
        binding.name.text = item.name
        // Leading icon depends on the kind of recent entry
        binding.name.setCompoundDrawablesWithIntrinsicBounds(
            when (item.type) {
                // This `when` is used as a value, so it must cover every Type; adding a Type fails
                // to compile until it gets an icon here.
                LocSearchItem.RecentLocSearchItem.Type.ADDRESS -> R.drawable.ic_location_grey_18
                LocSearchItem.RecentLocSearchItem.Type.BARBER -> R.drawable.ic_user_grey_16
                LocSearchItem.RecentLocSearchItem.Type.SHOP, LocSearchItem.RecentLocSearchItem.Type.BRAND -> R.drawable.ic_house_grey_17
            },
            0,
            R.drawable.ic_chevron_right,
            0,
        )
    }
}

fun locationSearchTextAndIconSearchDelegate(
    onItemClick: (LocSearchItem) -> Unit
) = adapterDelegateViewBinding<LocSearchItem.TextAndIconLocSearchItem, LocSearchItem, ItemSearchItemWithIconBinding>(
    { inflater, root -> ItemSearchItemWithIconBinding.inflate(inflater, root, false) }
) {
    binding.root.setOnClickListener {
        onItemClick(item)
    }
    bind {
        val locSearchItem = item
        binding.primaryText.text = locSearchItem.name
        binding.secondaryText.text = locSearchItem.address
        binding.icon.setAvatar(locSearchItem.imageUrl)
        binding.icon.setInitialsFromText(locSearchItem.name.toString())
    }
}

fun locationSearchTextSearchDelegate(
    onItemClick: (LocSearchItem) -> Unit
) = adapterDelegateViewBinding<LocSearchItem.TextLocSearchItem, LocSearchItem, ItemSearchTextBinding>(
    { inflater, root -> ItemSearchTextBinding.inflate(inflater, root, false) }
) {
    // Same click pattern as the other delegates: the listener outlives binds and always passes the
    // currently bound item.
    binding.root.setOnClickListener {
        onItemClick(item)
    }
    bind {
        binding.text.text = item.name
    }
}
