/*
 * Predicate over day items that is true only for HiddenDayItem instances.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayItem

object HiddenDayTypeCheck : (DayItem) -> Boolean {
    override fun invoke(item: DayItem): Boolean {
       return item is HiddenDayItem
    }
}
