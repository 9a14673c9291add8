/*
 * Implements a no-argument function type that returns an optional date.
 */
package com.privovik.squireui.widgets.calendar

import java.time.LocalDate

internal class ScheduleCalendarWidgetSetBinderData4 : () -> LocalDate? {
    override operator fun invoke(): LocalDate? {
        return null!!
    }
}
