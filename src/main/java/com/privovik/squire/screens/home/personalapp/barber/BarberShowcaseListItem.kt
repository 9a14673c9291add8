/*
 * Row model for a showcase entry with an optional work photo URL, keyed by its id.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

data class BarberShowcaseListItem(
    val id: String,
    val workPhotoUrl: String?,
    override var decorations: List<Decoration>,
): SquireUniqueListItem(), HasDecorations {
    override val uniqueKey: String get() = id

}
