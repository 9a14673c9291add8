package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

/** The booking's confirmation code: a label, the code on its [background]; a tap copies [confirmationCode]. */
data class BookingThankYouConfirmationCodeListItem(
    val id: String,
    override var decorations: List<Decoration> = emptyList(),
    val leftText: Text,
    val rightText: Text,
    val background: Image,
    val confirmationCode: String,
) : SquireUniqueListItem(), HasDecorations {
    override val uniqueKey: String get() = id
}
