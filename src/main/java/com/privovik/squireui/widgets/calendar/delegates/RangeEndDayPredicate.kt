/*
 * Returns true only for RangeEndDayItem instances and false for every other DayItem.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayItem
import kotlin.jvm.internal.Lambda

object RangeEndDayPredicate : Lambda<Boolean>(1), Function1<DayItem, Boolean>{
    override fun invoke(p1: DayItem): Boolean =
        p1 is RangeEndDayItem
}
