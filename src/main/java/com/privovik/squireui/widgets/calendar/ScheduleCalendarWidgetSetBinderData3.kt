/*
 * Wraps a day cell view in a SquireViewContainer, acting as the container factory for a day
 * binder.
 */
package com.privovik.squireui.widgets.calendar

import android.view.View
import com.privovik.squireui.widgets.calendar.delegates.SquireViewContainer

internal class ScheduleCalendarWidgetSetBinderData3 : (View) -> SquireViewContainer {
    override operator fun invoke(it: View): SquireViewContainer {
        return SquireViewContainer(it)
    }
}
