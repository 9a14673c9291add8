/*
 * Looks up the day cell and its text view once per item view; the !! makes construction throw if
 * the layout lacks either id.
 */
package com.privovik.squireui.widgets.calendar.delegates

import android.view.View
import android.widget.TextView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.widgets.DayCell
import com.privovik.squireui.widgets.calendar.BaseViewContainer

class SquireViewContainer(view: View) : BaseViewContainer(view) {
    val dayCell: DayCell = view.findViewById<DayCell>(R.id.dayCell)!!
    val dayText: TextView = view.findViewById<TextView>(R.id.dayText)!!
}
