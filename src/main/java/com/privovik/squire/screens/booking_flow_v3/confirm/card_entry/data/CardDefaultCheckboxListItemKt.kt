/*
 * Builds a list delegate for the card-default checkbox row. It inflates the row layout and accepts
 * only CardDefaultCheckboxListItem entries. It then sets up each holder once, with a click
 * listener on the root button and a binding block that copies the item's title and checked state
 * onto that button. Taps are passed back to the caller through onItemClick.
 */
@file:JvmName("CardDefaultCheckboxListItemKt")

package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squire.databinding.ItemBookingCardDefaultCheckboxBinding
import com.privovik.squirecutzconnect.R
import sm.c_2
import sm.u
import sm.v
import sm.w

internal fun createCardDefaultCheckboxItemDelegate(
    onItemClick: (CardDefaultCheckboxListItem) -> Unit,
) =
    c_2<CardDefaultCheckboxListItem, Any, ItemBookingCardDefaultCheckboxBinding>(
        { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
            ItemBookingCardDefaultCheckboxBinding.inflate(layoutInflater, viewGroup, false)
        },
        { item: Any, _: List<*>, _: Int -> item is CardDefaultCheckboxListItem },
        {
            val viewHolder = this
            val button = viewHolder.u.root
            // v() is called when the click happens, not when the listener is attached, so the
            // listener is set once per holder rather than on every bind.
            button.setOnClickListener { onItemClick(viewHolder.v()) }

            // Runs each time an item is bound to this holder
            viewHolder.u {
                val item = viewHolder.v()
                // Only the right-hand drawable is set; each 0 resource id leaves that side empty.
                button.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_card_checkbox,
                    0,
                )
                // Text is resolved on every bind, so each row gets its own title.
                button.text = item.title.resolve(viewHolder.w)
                // Set on every bind from the item, so the button shows this item's state rather
                // than keeping whatever it showed before.
                button.isChecked = item.isChecked
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) },
    )
