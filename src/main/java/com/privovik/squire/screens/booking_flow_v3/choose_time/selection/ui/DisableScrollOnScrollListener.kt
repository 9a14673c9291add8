package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.ui

import androidx.recyclerview.widget.RecyclerView

import app.listen.x1

// Stops the list again whenever its scroll state changes.
class DisableScrollOnScrollListener : x1() {
    /**
     * newState is ignored, so this runs on every transition, idle included.
     */
    override fun a(recyclerView: RecyclerView, newState: Int) {
        recyclerView.t0()
    }
}
