/*
 * Gives the swiped row's AlertListItem to onSwiped. No drag directions are set, and onMove refuses
 * any move.
 */
package com.privovik.alerts

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

/**
 * Alerts are swiped away sideways; they cannot be moved.
 */
internal class AlertItemTouchCallback(
    private val onSwiped: (AlertListItem) -> Unit,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Assumes each row is an adapter-delegate holder bound to an AlertListItem; any other
        // holder or item fails a cast with ClassCastException.
        onSwiped((viewHolder as AdapterDelegateViewBindingViewHolder<*, *>).item as AlertListItem)
    }
}
