package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squire.databinding.ItemBookingChooseTimeGroupApptApptInfoLoadingBinding
import sm.b_2
import sm.c_2

// Delegate built from a binding factory, an item type check, a holder initializer and an inflater provider.
fun bookingChooseTimeGroupApptApptInfoLoadingDelegate() = c_2(
    { inflater: LayoutInflater, root: ViewGroup ->
        ItemBookingChooseTimeGroupApptApptInfoLoadingBinding.inflate(inflater, root, false)
    },
    { item: Any, _: List<Any>, _: Int ->
        item is BookingChooseTimeGroupApptApptInfoLoadingItem
    },
    { holder: b_2 ->
        holder.x {
            (holder.u as ItemBookingChooseTimeGroupApptApptInfoLoadingBinding).root.hideShimmer()
        }

        // This row binds no item data. Its only work is the root's shimmer, which is hidden in the
        // block above and shown in this one.
        holder.w {
            (holder.u as ItemBookingChooseTimeGroupApptApptInfoLoadingBinding).root.showShimmer()
        }
    },
    { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)
