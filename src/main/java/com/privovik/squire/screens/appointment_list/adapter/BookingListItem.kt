/*
 * A booking row item whose list identity is its appointment id.
 */
package com.privovik.squire.screens.appointment_list.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations
import java.time.LocalDate

data class BookingListItem(
    val bookingDay: LocalDate,
    val apptId: String,
    val bookingTitle: Text,
    val bookingText: Text,
    val avatarInitials: String?,
    val avatarUrl: String?,
    override var decorations: List<Decoration>,
) : SquireUniqueListItem(),
    HasDecorations {

    private val itemId: String = apptId
    /**
     * Keyed on apptId alone, so two items for one appointment with different titles are the same
     * row, yet unequal under data-class equality, which compares every constructor field.
     */
    override val uniqueKey: String get() = itemId
}
