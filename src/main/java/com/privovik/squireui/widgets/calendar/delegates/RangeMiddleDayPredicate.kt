/*
 * Returns true only when the day is a RangeMiddleDayItem and false for every other DayItem
 * subtype.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayItem
import kotlin.jvm.internal.Lambda

object RangeMiddleDayPredicate : Lambda<Boolean>(1), Function1<DayItem, Boolean> {
    override fun invoke(p1: DayItem): Boolean = p1 is RangeMiddleDayItem
}
