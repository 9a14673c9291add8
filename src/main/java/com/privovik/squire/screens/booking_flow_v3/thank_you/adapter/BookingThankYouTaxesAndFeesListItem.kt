/*
 * Describes one taxes-and-fees row with taxes text, fees text and replaceable decorations, and
 * uses its id as the row's unique key.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class BookingThankYouTaxesAndFeesListItem(
    val id: String,
    val taxesText: Text,
    val feesText: Text,
    override var decorations: List<Decoration>,
): SquireUniqueListItem(), HasDecorations {
    /**
     * Two rows with the same id give the same key.
     */
    override val uniqueKey: String
        get() = id
}
