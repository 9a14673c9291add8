/*
 * Describes one keep-reason row: an unresolved icon, title and description, plus top and bottom
 * gap decorations.
 */
package com.privovik.squire.screens.account.deletion.action

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import com.privovik.squireui.list.decoration.gap.BottomGap
import com.privovik.squireui.list.decoration.gap.TopGap

data class AccountDeletionActionKeepReasonListItem(
    val icon: Image,
    val title: Text,
    val description: Text,
    override var decorations: List<Decoration> = listOf(BottomGap.GAP_2, TopGap.GAP_2)
) : SquireListItem, HasDecorations {
    /**
     * Any two keep-reason items count as the same row. areContentsTheSame then uses data equality,
     * decorations included, so an item with a new title reports changed contents rather than a
     * different row.
     */
    override fun areItemsTheSame(item: SquireListItem) = item is AccountDeletionActionKeepReasonListItem

    override fun areContentsTheSame(item: SquireListItem) = this == item
}
