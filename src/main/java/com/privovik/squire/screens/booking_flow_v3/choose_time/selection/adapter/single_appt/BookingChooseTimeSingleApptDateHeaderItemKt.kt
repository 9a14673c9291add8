/*
 * Adapter delegate that binds BookingChooseTimeSingleApptDateHeaderItem into the group header's
 * layout: a shimmer while the day is unknown, then the day and an optional description.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.single_appt

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.squire.databinding.ItemBookingChooseTimeGroupApptDateHeaderBinding
import com.privovik.squireui.list.SquireListItem

/** The shown day and how many times it has; shimmers until the day is known. */
fun bookingChooseTimeSingleApptDateHeaderDelegate() =
    adapterDelegateViewBinding<BookingChooseTimeSingleApptDateHeaderItem, SquireListItem, ItemBookingChooseTimeGroupApptDateHeaderBinding>(
        { inflater, root -> ItemBookingChooseTimeGroupApptDateHeaderBinding.inflate(inflater, root, false) }
    ) {
        // The shimmer is stopped when the view leaves the window, so a detached header is not left
        // animating.
        onViewDetachedFromWindow { binding.dateShimmer.hideShimmer() }
        bind {
            val date = item.dateText
            // A null dateText means the day is still loading; otherwise any shimmer left on a
            // recycled view is turned off.
            if (date == null) binding.dateShimmer.showShimmer() else binding.dateShimmer.hideShimmer()
            // Assigning null here also clears text that a recycled view kept from an earlier item.
            binding.date.text = date?.resolve(context)
            binding.description.text = item.descriptionText?.resolve(context)
            // The description line takes up no space when there is no text for it.
            binding.description.visibility = if (item.descriptionText == null) View.GONE else View.VISIBLE
        }
    }
