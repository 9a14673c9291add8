/*
 * Builds an adapter delegate for the loading placeholder of a group-appointment info row: it
 * inflates the loading binding, matches only BookingChooseTimeGroupApptApptInfoLoadingItem
 * objects, and registers two lambdas on the holder.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squire.databinding.ItemBookingChooseTimeGroupApptApptInfoLoadingBinding
import sm.c_2
import sm.u
import sm.w
import sm.x

// Delegate built from a binding factory, an item type check, a holder initializer and an inflater provider.
fun bookingChooseTimeGroupApptApptInfoLoadingDelegate() = c_2<BookingChooseTimeGroupApptApptInfoLoadingItem, Any, ItemBookingChooseTimeGroupApptApptInfoLoadingBinding>(
    { inflater: LayoutInflater, root: ViewGroup ->
        ItemBookingChooseTimeGroupApptApptInfoLoadingBinding.inflate(inflater, root, false)
    },
    { item: Any, _: List<Any>, _: Int ->
        item is BookingChooseTimeGroupApptApptInfoLoadingItem
    },
    { val holder = this
        // This lambda stops the shimmer on the binding root.
        holder.x {
            (holder.u as ItemBookingChooseTimeGroupApptApptInfoLoadingBinding).root.hideShimmer()
        }

        // This lambda starts the shimmer again, so the root's shimmer state depends on which
        // lambda ran last.
        holder.w {
            (holder.u as ItemBookingChooseTimeGroupApptApptInfoLoadingBinding).root.showShimmer()
        }
    },
    { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)
