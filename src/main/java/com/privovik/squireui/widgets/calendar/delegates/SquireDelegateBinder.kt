package com.privovik.squireui.widgets.calendar.delegates

import android.content.Context
import com.privovik.squireui.widgets.calendar.DayItem
import wm.a_2

/**
 * Both callbacks default to no-ops, so a delegate may set either one alone.
 */
class SquireDelegateBinder<T: DayItem> {
    var init: (Context) -> Unit = {}
    var bind: (SquireViewContainer, a_2, T) -> Unit = { _, _, _ -> }
}
