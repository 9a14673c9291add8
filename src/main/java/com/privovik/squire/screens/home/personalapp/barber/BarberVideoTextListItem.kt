/*
 * Row model pairing a message Text with an optional video URL and an optional placeholder Int,
 * keyed by its id.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class BarberVideoTextListItem(
    val id: String,
    val message: Text,
    val videoUrl: String?,
    val barberVideoPlaceHolder: Int?,
    override var decorations: List<Decoration>,
): SquireUniqueListItem(), HasDecorations {
    /**
     * Equal ids give equal keys even when the message or video differs.
     */
    override val uniqueKey: String get() = id

}
