package com.privovik.squireui.list

import androidx.recyclerview.widget.DiffUtil

internal class SquireDiffUtil : DiffUtil.ItemCallback<SquireListItem>() {

    override fun a(oldItem: SquireListItem, newItem: SquireListItem): Boolean = oldItem.isSameItem(newItem)
    override fun b(oldItem: SquireListItem, newItem: SquireListItem): Boolean = oldItem.hasSameContent(newItem)
    /**
     * Always a non-null payload holding both items, so the receiver does its own comparison.
     */
    override fun getChangePayload(oldItem: SquireListItem, newItem: SquireListItem): Any = ItemChange(oldItem, newItem)
}
