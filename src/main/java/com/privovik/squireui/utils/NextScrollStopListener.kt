/*
 * A one-shot scroll listener: when scrolling next becomes idle, it runs the action and then
 * unregisters itself from the stored list.
 */
package com.privovik.squireui.utils

import androidx.recyclerview.widget.RecyclerView

class NextScrollStopListener(private val action: () -> Unit, private val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            action.invoke()
            this.recyclerView.removeOnScrollListener(this)
        }
    }

}
