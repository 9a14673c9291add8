/*
 * A placeholder row item that carries only its decorations.
 */
package com.privovik.squire.screens.appointment_list.adapter

import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class AppointmentListLoadingListItem(
    override var decorations: List<Decoration>,
) : SquireListItem, HasDecorations {

    override fun areItemsTheSame(item: SquireListItem): Boolean {
        return item is AppointmentListLoadingListItem
    }

    override fun areContentsTheSame(item: SquireListItem): Boolean {
        // This is not a data class, so == is identity: a new placeholder with equal decorations
        // still counts as changed.
        return this == item
    }
}
