/*
 * Diff callback that leaves identity and content checks to the items themselves, and passes both
 * versions of a changed item as the bind payload.
 */
package com.privovik.squireui.list

import androidx.recyclerview.widget.DiffUtil

internal class SquireDiffUtil : DiffUtil.ItemCallback<SquireListItem>() {

    override fun areItemsTheSame(oldItem: SquireListItem, newItem: SquireListItem): Boolean = oldItem.areItemsTheSame(newItem)
    override fun areContentsTheSame(oldItem: SquireListItem, newItem: SquireListItem): Boolean = oldItem.areContentsTheSame(newItem)
    /**
     * DiffUtil asks for a payload only for items that are the same but whose contents differ, so
     * delegates can compare the two versions on a partial bind.
     */
    override fun getChangePayload(oldItem: SquireListItem, newItem: SquireListItem): Any = ItemChange(oldItem, newItem)
}
