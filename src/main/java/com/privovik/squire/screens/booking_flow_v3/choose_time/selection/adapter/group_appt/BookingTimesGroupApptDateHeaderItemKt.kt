/*
 * Builds an adapter delegate for the date header row of group appointments in the booking time
 * picker. It inflates the header binding without attaching it to the parent and accepts only
 * BookingChooseTimeGroupApptDateHeaderItem entries. The block given to u shows the shimmer while
 * the date is null, or writes the resolved date and then stops the shimmer.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squire.databinding.ItemBookingChooseTimeGroupApptDateHeaderBinding
import sm.c_2
import sm.u
import sm.v
import sm.w
import sm.x

fun bookingChooseTimeGroupApptDateHeaderDelegate(): c_2<BookingChooseTimeGroupApptDateHeaderItem, Any?, ItemBookingChooseTimeGroupApptDateHeaderBinding> {
    // The matcher checks the type alone and ignores the list and the position, so a null entry
    // never matches.
    return c_2<BookingChooseTimeGroupApptDateHeaderItem, Any?, ItemBookingChooseTimeGroupApptDateHeaderBinding>(
        { inflater: LayoutInflater, root: ViewGroup ->
            ItemBookingChooseTimeGroupApptDateHeaderBinding.inflate(inflater, root, false)
        },
        { item: Any?, _: List<Any?>, _: Int ->
            item is BookingChooseTimeGroupApptDateHeaderItem
        },
        {
            // Stops the shimmer when the holder is handed back
            x {
                (u as ItemBookingChooseTimeGroupApptDateHeaderBinding).dateShimmer.hideShimmer()
            }
            u {
                val binding = u as ItemBookingChooseTimeGroupApptDateHeaderBinding

                // A hard cast, so a value of any other type throws ClassCastException.
                val item = v() as BookingChooseTimeGroupApptDateHeaderItem
                val date = item.date
                // No date yet: keep the placeholder shimmering
                if (date == null) {
                    // The date text is not cleared here, so it keeps any value written by an
                    // earlier date.
                    binding.dateShimmer.showShimmer()
                } else {
                    // The text is written before the shimmer stops, so the row shows the date as
                    // soon as the shimmer ends.
                    binding.date.text = date.resolve(w)
                    binding.dateShimmer.hideShimmer()
                }
            }
        },
        { parent: ViewGroup ->
            LayoutInflater.from(parent.context)
        }
    )
}
