/*
 * Keeps the given CalendarView as its RecyclerView. Every call to a, whatever the velocities,
 * calls t0 on that view and returns true.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import androidx.recyclerview.widget.RecyclerView

import com.kizitonwose.calendarview.CalendarView

import app.listen.v1_2

// Swallows flings so the calendar does not scroll.
class DisableScrollOnFlingListener(
    calendarView: CalendarView,
) : v1_2() {
    private val recyclerView: RecyclerView = calendarView

    override fun a(velocityX: Int, velocityY: Int): Boolean {
        recyclerView.t0()

        return true
    }
}
