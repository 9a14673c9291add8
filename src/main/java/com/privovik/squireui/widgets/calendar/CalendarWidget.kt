/*
 * Vertical LinearLayout base for calendar widgets, generic over the day container type; each
 * subclass supplies the CalendarView it shows.
 */
package com.privovik.squireui.widgets.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.kizitonwose.calendarview.CalendarView

abstract class CalendarWidget<Container : BaseViewContainer> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract val calendarView: CalendarView?

    init {
        orientation = VERTICAL
    }

}
