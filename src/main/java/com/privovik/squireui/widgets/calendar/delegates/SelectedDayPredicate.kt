/*
 * Returns true exactly when the given day item is a SelectedDayItem, and false otherwise.
 */
package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayItem
import kotlin.jvm.internal.Lambda

object SelectedDayPredicate : Lambda<Boolean>(1), Function1<DayItem, Boolean> {
    override fun invoke(dayItem: DayItem) = dayItem is SelectedDayItem
}
