/*
 * Holds a month header view and looks up its legendLayout child once, when it is created, failing
 * if the layout has no view with that id.
 */
package com.privovik.squireui.widgets

import android.view.View
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.kizitonwose.calendarview.ui.ViewContainer

class MonthViewContainer(view: View) : ViewContainer(view) {
    val legendLayout: ViewGroup = view.findViewById(R.id.legendLayout)
}
