/*
 * Predicate over day items that is true only for DotTodayItem instances.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayItem

object DotTodayTypeCheck : (DayItem) -> Boolean {
    override fun invoke(dayItem: DayItem): Boolean {
        return dayItem is DotTodayItem
    }
}
