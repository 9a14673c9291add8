/*
 * Day cell holder whose day and dayItem are assigned by DayBinderManager.bind before its delegate
 * runs.
 */
package com.privovik.squireui.widgets.calendar

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer

abstract class BaseViewContainer(view: View) : ViewContainer(view) {
    lateinit var day: CalendarDay
    lateinit var dayItem: DayItem
}
