package com.privovik.squire.screens.appointment_list

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovik.squire.android.RunningApp

/** The end of a pull-to-refresh gesture on the screen showing [what]: its SwipeRefreshLayout calls its listener. */
fun RunningApp.swipeToRefresh(what: String): RunningApp {
    val layout = generateSequence(waitFor(what)) { it.parent as? View }.filterIsInstance<SwipeRefreshLayout>().first()
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    return this
}
