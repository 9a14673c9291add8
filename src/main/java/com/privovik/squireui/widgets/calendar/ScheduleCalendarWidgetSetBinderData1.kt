/*
 * Acts as a date supplier that always yields null, so no date is set.
 */
package com.privovik.squireui.widgets.calendar

import java.time.LocalDate

internal class ScheduleCalendarWidgetSetBinderData1 : () -> LocalDate? {
    override operator fun invoke(): LocalDate? {
        return null
    }
}
