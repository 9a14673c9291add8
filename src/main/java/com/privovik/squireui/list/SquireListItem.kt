package com.privovik.squireui.list

/**
 * An item of a SquireRecyclerView; the list diff asks the items themselves.
 */
interface SquireListItem {
    /** Same entry of the list (its identity), so a change is shown as an update in place. */
    fun areItemsTheSame(item: SquireListItem): Boolean

    /** Same content, so the entry needs no rebinding. */
    fun areContentsTheSame(item: SquireListItem): Boolean
}
