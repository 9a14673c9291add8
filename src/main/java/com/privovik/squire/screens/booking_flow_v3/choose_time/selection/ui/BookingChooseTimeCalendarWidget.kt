package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import android.view.ViewGroup

import com.kizitonwose.calendarview.CalendarView

import h1.o_2

// Searches the view hierarchy below rootView for the first CalendarView.
fun findCalendarView(rootView: ViewGroup): CalendarView? {
    for (view in o_2(rootView, 2)) {
        var calendarView: CalendarView? = null
        if (view is CalendarView) {
            calendarView = view
        } else {
            if (view is ViewGroup) {
                // The search goes depth first, so a CalendarView nested inside an earlier child
                // wins over one in a later sibling.
                calendarView = findCalendarView(view)
            }
        }
        if (calendarView != null) {
            return calendarView
        }
    }

    // Null when the hierarchy holds no CalendarView.
    return null
}
