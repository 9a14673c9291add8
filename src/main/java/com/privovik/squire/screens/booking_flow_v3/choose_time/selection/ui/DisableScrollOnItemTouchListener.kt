package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import app.listen.c2_2

// Stops the list as soon as the user starts dragging it.
class DisableScrollOnItemTouchListener : c2_2() {
    override fun c(rv: RecyclerView, e: MotionEvent): Boolean {
        if (rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            rv.t0()
        }

        // The event is never consumed here. Only a drag leads to the call above.
        return false
    }
}
