package com.privovik.squireui.widgets.calendar.delegates

import com.privovik.squireui.widgets.calendar.DayItem
import kotlin.jvm.internal.Lambda

object SquireViewContainerDayDelegate : Lambda<Boolean>(1), Function1<DayItem, Boolean> {
    // Reified type check template; it only works once inlined at the call site.
    override fun invoke(p1: DayItem): Boolean {
        // A direct call always throws and never returns true or false.
        throw UnsupportedOperationException()
    }
}
