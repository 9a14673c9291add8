/*
 * Wraps a RecyclerView in a FrameLayout and shows an optional empty view in its place while the
 * adapter has no items. setAdapter moves one shared AdapterDataObserver from the old adapter to
 * the new one. That observer calls updateEmptyState on full changes, inserts and removes, so the
 * two views swap visibility as the item count reaches or leaves zero. The empty view comes either
 * from setEmptyViewLayout, which inflates, adds and evaluates it, or from direct assignment to
 * emptyView.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.ItemAnimator
import androidx.recyclerview.widget.RecyclerView.LayoutManager

class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The inner list gets the same attrs and style, so XML attributes set on this layout, other
     * than the id, also reach the RecyclerView.
     */
    private val recyclerView = RecyclerView(context, attrs, defStyleAttr)
    /**
     * Assigning this directly neither adds the view as a child nor re-evaluates visibility; only
     * setEmptyViewLayout does both.
     */
    var emptyView: View? = null

    init {
        // The inner list read the id from the same attrs, so clearing it keeps the XML id on this
        // layout alone.
        recyclerView.id = View.NO_ID
        addView(recyclerView)
    }

    fun getAdapter(): Adapter<*>? {
        return recyclerView.adapter
    }

    fun setAdapter(value: Adapter<*>?) {
        // This must run before the next line, while adapter still returns the previous adapter, so
        // the old adapter's changes stop toggling visibility.
        recyclerView.adapter?.unregisterAdapterDataObserver(dataObserver)
        recyclerView.adapter = value
        value?.registerAdapterDataObserver(dataObserver)
        // Setting an adapter fires no observer callback, so the state is checked here once.
        updateEmptyState()
    }

    var itemAnimator: ItemAnimator?
        get() = recyclerView.itemAnimator
        set(value) {
            recyclerView.itemAnimator = value
        }

    var layoutManager: LayoutManager?
        get() = recyclerView.layoutManager
        set(value) {
            recyclerView.layoutManager = value
        }

    fun setHasFixedSize(hasFixedSize: Boolean) {
        recyclerView.setHasFixedSize(hasFixedSize)
    }

    fun setEmptyViewLayout(layoutResId: Int) {
        // Inflating with this as parent gives the view FrameLayout params, and attachToRoot false
        // lets addView attach it once.
        emptyView = LayoutInflater.from(context).inflate(layoutResId, this, false)
        addView(emptyView)
        updateEmptyState()
    }

    // Re-evaluates the empty state whenever the adapter reports a change.
    val dataObserver: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            updateEmptyState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyState()
        }
    }

    fun updateEmptyState() {
        val emptyView = this.emptyView
        val adapter = recyclerView.adapter
        // If either the empty view or the adapter is missing, both visibilities stay as they were,
        // so the list stays visible even when empty.
        if (emptyView != null && adapter != null) {
            val itemCount = adapter.itemCount
            // For example, an adapter with 0 items shows the empty view and removes the list from
            // layout with GONE, and 3 items do the reverse.
            if (itemCount == 0) {
                emptyView.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                emptyView.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }
}
