/*
 * A summary row for adding a code, carrying an id, decorations and a showAddCode flag.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class BookingConfirmSummaryAddCodeListItem(
    val id: String,
    override var decorations: List<Decoration>,
    val showAddCode: Boolean
) : SquireUniqueListItem(), HasDecorations {

    /**
     * Row identity comes from id alone.
     */
    override val uniqueKey: String
        get() = id
}
