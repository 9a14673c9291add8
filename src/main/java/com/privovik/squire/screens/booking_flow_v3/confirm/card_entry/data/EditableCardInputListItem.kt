/*
 * Describes the card input row of the card-entry list. It holds the title, hint, error,
 * background, focus and enabled state, an optional StripeCardInfo, and a flag for showing the
 * make-default option. Every field except decorations is read-only, so changing the row means
 * copying the item.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.card_entry.data

import com.privovik.common.data.payment.cards.StripeCardInfo
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.delegates.inputs.InputListItem
import com.stripe.android.model.CardParams

/**
 * hint defaults to a string resource when none is given, and both error and background default to
 * null.
 */
internal data class EditableCardInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = emptyList(),
    override val title: Text,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val isFocused: Boolean = false,
    override val hint: Text = Text.ResText(R.string.squire_card_hint),
    val forcedStripeCardInfo: StripeCardInfo? = null,
    val showMakeCardDefault: Boolean = false,
): InputListItem<CardParams>() {

    /**
     * Always null, whatever the other fields hold, so this item never supplies CardParams through
     * InputListItem.
     */
    override val value: CardParams? get() = null

    override fun toString(): String = "EditableCardInputListItem(id=$id, decorations=$decorations, title=$title, " +
                "error=$error, background=$background, isEnabled=$isEnabled, isFocused=$isFocused, " +
                "hint=$hint, forcedStripeCardInfo=$forcedStripeCardInfo, showMakeCardDefault=$showMakeCardDefault)"

}
