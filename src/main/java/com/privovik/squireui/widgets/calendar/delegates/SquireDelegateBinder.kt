/*
 * Holds the two callbacks a delegate installs: a setup step run against a Context and a per-day
 * binding step run against the view container. Both default to no-ops.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.content.Context
import com.privovik.squireui.widgets.calendar.DayItem
import com.kizitonwose.calendarview.model.CalendarDay

class SquireDelegateBinder<T: DayItem> {
    var init: Context.() -> Unit = {}
    var bind: SquireViewContainer.(CalendarDay, T) -> Unit = { _, _ -> }
}
