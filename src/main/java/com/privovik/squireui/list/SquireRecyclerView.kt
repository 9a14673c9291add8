package com.privovik.squireui.list

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.doOnAttach
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.privovik.squireui.list.decoration.SquireItemDecoration

/**
 * The app's list: a vertical RecyclerView whose adapter diffs SquireListItems and whose items
 * draw their own decorations.
 */
class SquireRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** When set, the list scrolls back to its top each time a new list is shown. */
    var scrollOnItemsChange: Boolean = false

    init {
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
        adapter = SquireListAdapter()
        addItemDecoration(SquireItemDecoration(context))
    }

    override fun getAdapter(): SquireListAdapter = super.getAdapter() as SquireListAdapter

    @Suppress("UNCHECKED_CAST")
    fun setDelegates(vararg delegates: AdapterDelegate<*>) {
        delegates.forEach { adapter.addDelegate(it as AdapterDelegate<List<SquireListItem>>) }
    }

    /**
     * Shows items once the diff against the current list is applied; diff then runs, after the
     * scroll to the top when scrollOnItemsChange is set.
     */
    fun setItems(items: List<SquireListItem>, diff: (() -> Unit)? = null) {
        adapter.setItems(items) {
            doOnAttach {
                // A newer list submitted in the meantime wins: nothing is done for this one.
                if (adapter.items != items) return@doOnAttach
                if (scrollOnItemsChange) doOnLayout { scrollToPosition(0) }
                diff?.invoke()
            }
        }
    }
}
