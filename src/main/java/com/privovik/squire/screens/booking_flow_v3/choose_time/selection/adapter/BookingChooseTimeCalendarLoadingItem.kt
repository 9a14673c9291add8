/*
 * Defines the placeholder row shown while calendar data loads, as a singleton with a fixed top
 * gap.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration
import com.privovik.squireui.list.decoration.gap.TopGap

internal object BookingChooseTimeCalendarLoadingItem: SquireListItem, HasDecoration {
    override var decoration: Decoration = TopGap(R.dimen.grid_0_75)

    /**
     * There is one instance, so this check and the equals below are both true exactly when the
     * other item is this object.
     */
    override fun areItemsTheSame(item: SquireListItem) = item is BookingChooseTimeCalendarLoadingItem

    override fun areContentsTheSame(item: SquireListItem) = equals(item)
}
