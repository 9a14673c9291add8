/*
 * Holds the data for one tip-change row in a list: an id, optional tip info, an appointment index,
 * and flags for showing the tip selection and a loading state. The id alone is the unique key, but
 * equals and hashCode compare every field, decorations included. Two items with the same key can
 * therefore still differ in content. Decorations are the only state that changes after
 * construction, through updateDecorations.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.privovik.squire.screens.booking_flow_v3.booking.data.TipInfo
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class BookingThankYouTipChangeListItem(
    private val id: String,
    val tipInfo: TipInfo?,
    val apptIndex: Int,
    val shouldDisplayTipsSelection: Boolean,
    val isLoading: Boolean,
    decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {

    override var decorations: List<Decoration> = decorations
        private set

    /**
     * Takes only an ArrayList, although the property holds any List. Replacing the decorations
     * changes this item's equals and hashCode results.
     */
    fun updateDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }

    override val uniqueKey: String get() = id

    override fun hashCode(): Int {
        var result = id.hashCode()
        // tipInfo may be null, and Kotlin's nullable hashCode returns 0 for null, so an item
        // without tip info still hashes.
        result = 31 * result + tipInfo.hashCode()
        result = 31 * result + apptIndex
        result = 31 * result + shouldDisplayTipsSelection.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + decorations.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingThankYouTipChangeListItem) return false
        if (id != other.id) return false
        if (tipInfo != other.tipInfo) return false
        if (apptIndex != other.apptIndex) return false
        if (shouldDisplayTipsSelection != other.shouldDisplayTipsSelection) return false
        if (isLoading != other.isLoading) return false
        if (decorations != other.decorations) return false
        return true
    }

    override fun toString(): String {
        return "BookingThankYouTipChangeListItem(id=$id, tipInfo=$tipInfo, apptIndex=$apptIndex, shouldDisplayTipsSelection=$shouldDisplayTipsSelection, isLoading=$isLoading, decorations=$decorations)"
    }
}
