package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration

/**
 * An item which represents a string label input (which can have a current value).
 *
 * @param id of the item
 * @param decorations of the item
 * @param title of the item
 * @param hint for an input-value (or placeholder if no value)
 * @param error to indicate if the value is invalid
 */
data class StringLabelInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = listOf(),
    override val title: Text,
    override val hint: Text,
    override val value: String? = null,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val isFocused: Boolean = false,
    val icon: Image? = null) :
    InputListItem<String>()
