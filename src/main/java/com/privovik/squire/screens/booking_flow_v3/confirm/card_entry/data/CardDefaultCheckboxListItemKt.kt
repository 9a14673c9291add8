@file:JvmName("CardDefaultCheckboxListItemKt")

package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squire.databinding.ItemBookingCardDefaultCheckboxBinding
import com.privovik.squirecutzconnect.R
import sm.c_2

/**
 * Builds the delegate for CardDefaultCheckboxListItem rows; the second lambda matches only that
 * type.
 */
internal fun cardDefaultCheckboxItemDelegate(
    onItemClick: (CardDefaultCheckboxListItem) -> Unit,
) =
    c_2(
        { layoutInflater: LayoutInflater, viewGroup: ViewGroup ->
            ItemBookingCardDefaultCheckboxBinding.inflate(layoutInflater, viewGroup, false)
        },
        { item: Any, _: List<*>, _: Int -> item is CardDefaultCheckboxListItem },
        { viewHolder ->
            val button = (viewHolder.u as ItemBookingCardDefaultCheckboxBinding).root
            // Attached once per holder rather than on each bind, so the listener is given the
            // holder instead of one fixed item.
            button.setOnClickListener(CardDefaultCheckboxClickListener(onItemClick, viewHolder))

            // Runs each time an item is bound to this holder
            viewHolder.u {
                val item = viewHolder.v() as CardDefaultCheckboxListItem
                button.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_card_checkbox,
                    0,
                )
                button.text = item.title.resolve(viewHolder.w)
                // Set on every bind, since a reused holder would otherwise keep the previous row's
                // check state.
                button.isChecked = item.isChecked
            }
        },
        { parent: ViewGroup -> LayoutInflater.from(parent.context) },
    )
