/*
 * List row that holds the map and is identified only by its id. The empty companion object gives
 * code a target for companion extensions.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.main

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class BookingChooseLocationMapListItem(
    val id: String,
    override var decorations: List<Decoration>
) : SquireUniqueListItem(), HasDecorations {

    override val uniqueKey: String
        get() = id

    companion object

}
