/*
 * Holds the data for a phone-verification row: an id, the phone ending as a Text, and decorations
 * that can be replaced. The id is the unique key, but equals and hashCode also compare phoneEnding
 * and decorations. An item with the same key but a different ending or different decorations
 * therefore counts as not equal.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class BookingThankYouVerifyPhoneListItem(
    private val id: String,
    val phoneEnding: Text,
    decorations: List<Decoration> = emptyList()
) : SquireUniqueListItem(), HasDecorations {
    override var decorations: List<Decoration> = decorations
        private set

    /**
     * Replacing the decorations changes this item's equals and hashCode results.
     */
    fun updateDecorations(decorations: ArrayList<Decoration>) {
        this.decorations = decorations
    }

    override val uniqueKey: String get() = id

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + phoneEnding.hashCode()
        result = 31 * result + decorations.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingThankYouVerifyPhoneListItem) return false
        if (id != other.id) return false
        if (phoneEnding != other.phoneEnding) return false
        if (decorations != other.decorations) return false
        return true
    }

    override fun toString(): String {
        return "BookingThankYouVerifyPhoneListItem(id=$id, phoneEnding=$phoneEnding, decorations=$decorations)"
    }
}
