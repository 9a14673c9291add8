/*
 * Provides the RecyclerView adapter delegates for the choose-location list: shop rows, shimmer
 * placeholders for the list and the map, a map row that hosts a fragment, and a header with nearby
 * and search toggles. Each delegate sets click listeners once when its holder is created and
 * refreshes views from the current item in bind. The map row and addChooseLocationMap share one
 * fragment through the given FragmentManager, found by the tag "choose_location_map". The fragment
 * is added on bind while the row is attached or on attach, and it is removed on detach.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import android.app.Activity
import android.util.TypedValue
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.privovik.common.utils.getBindingString
import com.privovik.squire.databinding.ItemBookingChooseLocationBinding
import com.privovik.squire.databinding.ItemBookingChooseLocationLoadingBinding
import com.privovik.squire.databinding.ItemBookingChooseLocationMapBinding
import com.privovik.squire.databinding.ItemBookingChooseLocationMapLoadingBinding
import com.privovik.squire.databinding.ItemBookingChooseLocationNearbySearchBinding
import com.privovik.squire.screens.booking_flow_v3.choose_location.main.data.SearchState
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMapFragment
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.BookingMapArgs
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.OutlineButton
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// Adds the map fragment into the item's container unless it is already present.
internal fun addChooseLocationMap(binding : ItemBookingChooseLocationMapBinding, fragmentManager : FragmentManager) {
    // The tag must match the one the map delegate's detach handler looks up, or the fragment could
    // not be found and removed.
    if (fragmentManager.findFragmentByTag("choose_location_map") == null) {
        // The fragment goes into the item's container by view id, so that container must be in the
        // host's view hierarchy when the transaction runs.
        fragmentManager.beginTransaction().add(binding.rootMapFragmentView.id, BookingMapFragment().also {
            it.args = BookingMapArgs.AllShops
        }, "choose_location_map").commit()
    }
}

/**
 * Builds the delegate for shop rows. The listeners are set once but read item when the click
 * happens, so each callback gets the item the holder is bound to at that moment.
 */
internal fun bookingChooseLocationListItemDelegate(
    onItemClick : (@JvmSuppressWildcards BookingChooseLocationListItem) -> Unit,
    onSecondaryClick : (@JvmSuppressWildcards BookingChooseLocationListItem) -> Unit,
    onDirectionsClick : (@JvmSuppressWildcards BookingChooseLocationListItem) -> Unit
) = adapterDelegateViewBinding<BookingChooseLocationListItem, SquireListItem, ItemBookingChooseLocationBinding>({inflater, root ->
    ItemBookingChooseLocationBinding.inflate(inflater, root, false)
}) {
    with(binding) {
        root.setOnClickListener {
            onItemClick(item)
        }

        shopDirections.setOnClickListener {
            onDirectionsClick(item)
        }

        locationInfo.setOnClickListener {
            onSecondaryClick(item)
        }

        // Lets the thumbnail's outline clip the image content.
        shopThumbnail.clipToOutline = true
    }
    bind {
        with(binding) {
            // The selected flag drives both the row highlight and, further down, the hiding of
            // locationInfo.
            root.isSelected = item.selected
            shopDistance.isVisible = item.showDistanceView
            // The text is resolved only when the distance view is shown. A null distanceText
            // leaves the text null.
            if (item.showDistanceView) {
                shopDistance.text = item.distanceText?.resolve(context)
            }
            // The 8dp corner radius is converted to pixels and truncated, so density 2.0 gives
            // 16px. The cast requires the row's context to be an Activity. Loading goes through
            // the application context rather than the activity.
            Glide.with((root.context as Activity).applicationContext).load(item.photoUrl).transform(CenterCrop(), RoundedCorners(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, root.resources.displayMetrics).toInt())).placeholder(item.photoPlaceholderBackground).into(shopThumbnail)
            shopName.text = item.infoName
            // infoDisplayType is used directly as the maximum line count for the name.
            shopName.maxLines = item.infoDisplayType
            shopAlias.text = item.brandAlias
            shopAlias.isVisible = item.hasBrandNameAndAlias
            shopAddress.text = item.addressMultiLines
            locationInfo.isVisible = !item.selected
        }
    }
}

/**
 * The shimmer runs only while the placeholder is attached, starting on attach and stopping on
 * detach.
 */
internal fun bookingChooseLocationLoading() = adapterDelegateViewBinding<BookingChooseLocationLoadingListItem, SquireListItem, ItemBookingChooseLocationLoadingBinding>({ inflater, root ->
    ItemBookingChooseLocationLoadingBinding.inflate(inflater, root, false)
}) {
    onViewAttachedToWindow {
        binding.shimmer.showShimmer(true)
    }
    onViewDetachedFromWindow {
        binding.shimmer.hideShimmer()
    }
}

internal fun bookingChooseLocationMapItemDelegate(fragmentManager : FragmentManager) = adapterDelegateViewBinding<BookingChooseLocationMapListItem, SquireListItem, ItemBookingChooseLocationMapBinding>({ inflater, root ->
    ItemBookingChooseLocationMapBinding.inflate(inflater, root, false)
}) {
    with(binding) {
        rootMapFragmentView.clipToOutline = true
    }
    bind {
        // bind can run before the holder's view is attached. In that case the attach callback
        // below adds the map instead.
        if (binding.root.isAttachedToWindow) {
            addChooseLocationMap(binding, fragmentManager)
        }
    }

    onViewAttachedToWindow {
        addChooseLocationMap(binding, fragmentManager)
    }

    onViewDetachedFromWindow {
        val map = fragmentManager.findFragmentByTag("choose_location_map")
        // Removing after the host's state is saved would throw an IllegalStateException, so the
        // fragment is left in place then. commitNow removes it at once, before a later attach
        // checks the tag.
        if (map != null && !fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().remove(map).commitNow()
        }
    }
}

/**
 * This is the map placeholder, with the same attach and detach shimmer handling as the list
 * loading row.
 */
internal fun bookingChooseLocationMapLoading() = adapterDelegateViewBinding<BookingChooseLocationMapLoadingListItem, SquireListItem, ItemBookingChooseLocationMapLoadingBinding>({ inflater, root ->
    ItemBookingChooseLocationMapLoadingBinding.inflate(inflater, root, false)
}) {
    onViewAttachedToWindow {
        binding.shimmer.showShimmer(true)
    }
    onViewDetachedFromWindow {
        binding.shimmer.hideShimmer()
    }
}

/**
 * A click on the root, outside the two button layouts, reports a close.
 */
internal fun bookingChooseLocationNearbyAndSearchListItemDelegate(
    onNearbyClick : () -> Unit,
    onSearchClick : () -> Unit,
    onCloseClick : () -> Unit
) = adapterDelegateViewBinding<BookingChooseLocationNearbyAndSearchListItem, SquireListItem, ItemBookingChooseLocationNearbySearchBinding>({ inflater, root ->
    ItemBookingChooseLocationNearbySearchBinding.inflate(inflater, root, false)
}) {
    with(binding) {
        nearbyButtonLayout.setOnClickListener {
            onNearbyClick()
        }
        searchButtonLayout.setOnClickListener {
            onSearchClick()
        }
        root.setOnClickListener {
            onCloseClick()
        }
    }
    bind {
        with(binding) {
            if (item.nearbyShimmering) {
                nearbyButtonLayout.showShimmer(true)
            } else {
                nearbyButtonLayout.hideShimmer()
            }
            // A pending nearby lookup shows the button's Processing state. Any other value returns
            // it to Idle.
            nearby.state = when {
                item.nearbyLocationProcessing -> OutlineButton.State.Processing
                else -> OutlineButton.State.Idle
            }
            nearby.setChecked(item.nearbyChecked)
            search.isVisible = item.shouldShowSearch
            if (item.shouldShowSearch) {
                search.isVisible = true
                // Default shows an unchecked search label and SearchExpanded a checked one.
                // SearchResultsDisplayed shows the query text with a close icon, still checked.
                when (val searchState = item.searchState) {
                    SearchState.Default -> {
                        search.text = getBindingString(R.string.search)
                        search.setIconResource(R.drawable.ic_search_label)
                        search.setChecked(false)
                    }
                    SearchState.SearchExpanded -> {
                        search.text = getBindingString(R.string.search)
                        search.setIconResource(R.drawable.ic_search_label)
                        search.setChecked(true)
                    }
                    is SearchState.SearchResultsDisplayed -> {
                        search.text = searchState.text
                        search.setIconResource(R.drawable.ic_close_black_10)
                        search.setChecked(true)
                    }
                }
                // The search shimmer is updated only while search is visible. A hidden search
                // keeps whatever shimmer state it last had.
                if (item.searchShimmering) {
                    searchButtonLayout.showShimmer(true)
                } else {
                    searchButtonLayout.hideShimmer()
                }
            } else {
                search.isVisible = false
            }
        }
    }
}
