/*
 * Builds, through c_2, the list entry for the loading placeholder of the payment method. The first
 * lambda inflates the item layout and wraps its shimmer root in a binding. The second accepts only
 * BookingConfirmPaymentMethodLoadingListItem instances. The third starts the shimmer inside the
 * block given to w and stops it inside the block given to x.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squire.databinding.ItemBookingConfirmPaymentMethodLoadingBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.indicators.SquireShimmerLayout
import sm.c_2
import sm.u
import sm.w
import sm.x

fun createPaymentMethodLoadingDelegate() =
    c_2<BookingConfirmPaymentMethodLoadingListItem, Any, ItemBookingConfirmPaymentMethodLoadingBinding>(
        { inflater: LayoutInflater, root: ViewGroup ->
            val view = inflater.inflate(R.layout.item_booking_confirm_payment_method_loading, root, false)
                ?: throw NullPointerException("rootView")
            // The shimmer layout is the root view of the item layout
            val layout = view as SquireShimmerLayout
            // The single cast shimmer view fills both binding arguments, so no child view lookup
            // happens here.
            ItemBookingConfirmPaymentMethodLoadingBinding(layout, layout)
        },
        { item: Any, _: List<Any>, _: Int ->
            item is BookingConfirmPaymentMethodLoadingListItem
        },
        {
            w {
                u.shimmerLayout.showShimmer()
            }
            x {
                u.shimmerLayout.hideShimmer()
            }
        },
        { parent: ViewGroup ->
            LayoutInflater.from(parent.context)
        },
    )
