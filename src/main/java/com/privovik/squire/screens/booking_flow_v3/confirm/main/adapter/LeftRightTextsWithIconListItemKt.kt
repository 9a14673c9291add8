package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import androidx.core.view.isVisible
import com.privovik.squire.databinding.ItemBookingLeftRightWithIconBinding
import com.privovik.squirecutzconnect.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Row with a left text, a right text and an optional icon; a click on the row passes the item to [onClick].
 */

fun leftRightTextsWithIconDelegate(
    onClick: (item: LeftRightTextsWithIconListItem) -> Unit
) = adapterDelegateViewBinding<LeftRightTextsWithIconListItem, Any, ItemBookingLeftRightWithIconBinding>(
    { layoutInflater, root ->
        ItemBookingLeftRightWithIconBinding.bind(
            layoutInflater.inflate(
                R.layout.item_booking_left_right_with_icon,
                root,
                false
            )
        )
    },
) {
    // The listener is set once per view holder but reads `item` at click time, so a recycled row
    // reports the item it currently shows.
    binding.root.setOnClickListener {
        onClick(item)
    }

    bind {
        binding.leftTextView.text = item.left.resolve(context)
        binding.rightTextView.text = item.right.resolve(context)
        // The drawable is cleared to null when absent and the view hidden, so a recycled row never
        // keeps the previous item's icon.
        binding.icon.setImageDrawable(item.icon?.resolve(context))
        binding.icon.isVisible = item.icon != null
    }
}
