/*
 * Builds the adapter delegate that inflates the tip-change row and hands its views to a
 * TipViewsController. Each view holder keeps at most one controller. It is created on the first
 * bind, or, if no lifecycle owner was found then, when the view is attached to the window. Once a
 * controller exists, every bind pushes the current item's tip info, selection flag and loading
 * flag into it. Tip selections reach onTipSelected together with the bound item's appointment
 * index.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.privovik.common.utils.context
import com.privovik.squire.data.features.tips.Tip
import com.privovik.squire.databinding.ItemBookingThankYouTipChangeBinding
import com.privovik.squire.screens.booking_flow_v3.cart.v2.TipViewsController
import com.privovik.squire.screens.booking_flow_v3.cart.v2.toTipViewBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Returns null when no lifecycle owner can be found from the root view. The caller then keeps null
 * and tries again later.
 */
fun createTipViewsController(
    binding: ItemBookingThankYouTipChangeBinding,
    onTipSelected: (Tip?, Int) -> Unit,
    onCustomTipViewFocused: (Boolean) -> Unit,
    bookingIndex: Int
): TipViewsController? {
    val lifecycleScope = binding.root.findViewTreeLifecycleOwner()?.lifecycleScope
    return lifecycleScope?.let {
        TipViewsController(
            binding.context,
            binding.toTipViewBinding(),
            { tip: Tip? ->
                onTipSelected(tip, bookingIndex)
            },
            { isFocused ->
                onCustomTipViewFocused(isFocused)
            },
            it,
            false
        )
    }
}

fun createAdapterDelegate(
    onTipSelected: (Tip?, Int) -> Unit,
    onCustomTipViewFocused: (Boolean) -> Unit
) = adapterDelegateViewBinding<BookingThankYouTipChangeListItem, Any, ItemBookingThankYouTipChangeBinding>(
    { inflater, root -> ItemBookingThankYouTipChangeBinding.inflate(inflater, root, false) }
) {
    // State kept per view holder and shared by the bind and attach callbacks; null means no
    // controller has been created yet.
    var tipViewsController: TipViewsController? = null

    bind {
        if (tipViewsController == null) {
            // The controller is created once here. Later binds of this holder reuse it, and selected
            // tips report the appointment index of the item currently bound.
            tipViewsController = createTipViewsController(
                binding,
                { tip, _ -> onTipSelected(tip, item.apptIndex) },
                onCustomTipViewFocused,
                item.apptIndex
            )
        }
        tipViewsController?.bindTipInfo(
            item.tipInfo,
            item.shouldDisplayTipsSelection,
            item.isLoading
        )
    }

    // The controller needs a lifecycle owner, so it may only become available once the view is attached
    onViewAttachedToWindow {
        // Data is pushed here only when the controller is created on this path. If the controller
        // already existed, the bind block has already pushed the item's data.
        if (tipViewsController == null) {
            tipViewsController = createTipViewsController(
                binding,
                { tip, _ -> onTipSelected(tip, item.apptIndex) },
                onCustomTipViewFocused,
                item.apptIndex
            )
            tipViewsController?.bindTipInfo(
                item.tipInfo,
                item.shouldDisplayTipsSelection,
                item.isLoading
            )
        }
    }
}
