package com.privovik.squireui.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squirecutzconnect.R

/**
 * Changes the elevation of the [view] based on provided [recyclerView] scrolling state.
 */
class ElevateBarScrollListener(viewToElevate: View) : RecyclerView.OnScrollListener() {

    private val view = viewToElevate

    private val appBarElevation by lazy {
        view.resources.getDimension(R.dimen.app_bar_elevation)
    }

    private val zeroElevation by lazy {
        view.resources.getDimension(R.dimen.zero_elevation)
    }

    private val elevationThreshold by lazy {
        view.resources.getDimension(R.dimen.grid_2)
    }

    /**
     * Uses the absolute scroll offset rather than dy, so any jump yields the right state. Example:
     * if grid_2 is 16px, an offset of 10 stays flat and 20 elevates.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val verticalScrollOffset = recyclerView.computeVerticalScrollOffset().toFloat()

        view.elevation = if (verticalScrollOffset > elevationThreshold) {
            // if scrolled not at the top, show elevated header
            appBarElevation
        } else {
            // if scrolled to the top, show non-elevated header
            zeroElevation
        }
    }
}
