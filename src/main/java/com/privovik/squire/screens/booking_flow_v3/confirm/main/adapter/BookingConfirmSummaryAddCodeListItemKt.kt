/*
 * Creates a list adapter delegate that claims BookingConfirmSummaryAddCodeListItem entries,
 * inflates their add-code row and hides or shows the addCode view from each item's showAddCode
 * flag.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import androidx.core.view.isInvisible
import com.privovik.squire.databinding.ItemBookingConfirmSummaryAddCodeBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingConfirmSummaryAddCodeDelegate(
    onAddCodeClick: () -> Unit
) = adapterDelegateViewBinding<BookingConfirmSummaryAddCodeListItem, Any, ItemBookingConfirmSummaryAddCodeBinding>(
    { inflater, root ->
        ItemBookingConfirmSummaryAddCodeBinding.inflate(inflater, root, false)
    },
    { item, _, _ -> item is BookingConfirmSummaryAddCodeListItem }
) {
    // Set once per created view holder rather than in bind, so every later rebind keeps the same
    // listener and each tap simply calls onAddCodeClick.
    binding.addCode.setOnClickListener { onAddCodeClick() }
    bind {
        // Keeps its space in the layout while hidden
        binding.addCode.isInvisible = !item.showAddCode
    }
}
