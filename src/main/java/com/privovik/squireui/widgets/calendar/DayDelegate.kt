/*
 * Draws one kind of DayItem; DayBinderManager checks accepts, then calls initialize with the
 * cell's context and bind on every bind.
 */
package com.privovik.squireui.widgets.calendar

import android.content.Context
import androidx.annotation.UiThread
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.ViewContainer

abstract class DayDelegate<T : DayItem, V : ViewContainer> {

    abstract fun bind(container: BaseViewContainer, day: CalendarDay, item: T)

    abstract fun accepts(item: DayItem): Boolean

    @UiThread
    abstract fun initialize(context: Context)
}
