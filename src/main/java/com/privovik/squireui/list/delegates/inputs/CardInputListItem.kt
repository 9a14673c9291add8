/*
 * A card-entry row for the input list; value is fixed to null, and the hint defaults to the card
 * hint string resource.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.Decoration
import com.stripe.android.model.CardParams

/**
 * Only id and title lack defaults, so callers can supply just those two.
 */
data class CardInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = listOf(),
    override val title: Text,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val isFocused: Boolean = false,
    override val hint: Text = Text.ResText(R.string.squire_card_hint)
) : InputListItem<CardParams>() {

    override val value: CardParams? = null
}
