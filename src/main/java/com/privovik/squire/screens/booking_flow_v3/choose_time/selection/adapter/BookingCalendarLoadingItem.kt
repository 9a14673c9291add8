/*
 * Builds the list delegate that shows BookingChooseTimeCalendarLoadingItem by inflating its
 * loading layout and tying the shimmer animation to the row's window lifecycle.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.squire.databinding.ItemBookingChooseTimeCalendarLoadingBinding
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

// Shimmer runs only while the loading row is attached to the window
internal fun bookingChooseTimeCalendarLoadingDelegate() =
    adapterDelegateViewBinding<BookingChooseTimeCalendarLoadingItem, SquireListItem, ItemBookingChooseTimeCalendarLoadingBinding>(
        { inflater, root -> ItemBookingChooseTimeCalendarLoadingBinding.inflate(inflater, root, false) }
    ) {
        onViewAttachedToWindow { binding.shimmerLayout.showShimmer() }
        // Pairs with the attach callback, so a row that scrolls away and returns starts its
        // shimmer again.
        onViewDetachedFromWindow { binding.shimmerLayout.hideShimmer() }
    }
