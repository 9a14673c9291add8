/*
 * Describes one payment method row. The private id is its diffing key, and its single mutable
 * decoration is exposed as a one-item decoration list. Edit is off by default, and the checkmark
 * uses a drawable resource unless another is given.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.HasDecoration

class BookingConfirmPaymentMethodListItem(
    private val id: String,
    override var decoration: Decoration,
    val icon: Image,
    val title: Text,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val isEditable: Boolean = false,
    val checkmarkIcon: Image = Image.ResImage(R.drawable.ic_checkmark_with_background_v2)
): SquireUniqueListItem(), HasDecoration {

    /**
     * The delegate passes this key to both the row click and the edit callbacks.
     */
    override val uniqueKey: String
        get() = id

    override val decorations: List<Decoration> get() {
        return listOf(decoration)
    }
}
