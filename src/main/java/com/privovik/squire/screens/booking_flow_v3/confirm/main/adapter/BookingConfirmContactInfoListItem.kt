/*
 * Contact-details row for the booking confirm list, with identity and content checks.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.squireui.list.SquireListItem

data class BookingConfirmContactInfoListItem(
    val fullName: String,
    val phone: String,
    val email: String,
    val isEnabled: Boolean,
) : SquireListItem{
    /**
     * Any two instances count as the same item, so the list treats this as one row, and contents
     * compare all four fields through data-class equality.
     */
    override fun areItemsTheSame(item: SquireListItem): Boolean = item is BookingConfirmContactInfoListItem
    override fun areContentsTheSame(item: SquireListItem): Boolean {
        return equals(item)
    }
}
