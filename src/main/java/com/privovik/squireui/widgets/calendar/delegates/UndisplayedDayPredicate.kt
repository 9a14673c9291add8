/*
 * Returns true only for items that are UndisplayedDayItem instances and false for every other
 * DayItem.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayItem

internal class UndisplayedDayPredicate : (DayItem) -> Boolean {
    override fun invoke(item: DayItem): Boolean = item is UndisplayedDayItem
}
