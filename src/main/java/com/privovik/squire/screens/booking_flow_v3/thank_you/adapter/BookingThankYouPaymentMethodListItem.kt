/*
 * Describes one payment-method row of a list, with icon, title, optional status label and
 * replaceable decorations, and uses its id as the row's unique key.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.label.Label
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecorations

class BookingThankYouPaymentMethodListItem(
    val id: String,
    val icon: Image,
    val title: Text,
    override var decorations: List<Decoration>,
    val statusLabel: Label?,
): SquireUniqueListItem(), HasDecorations {
    /**
     * Two rows with the same id get the same key.
     */
    override val uniqueKey: String
        get() = id
}
