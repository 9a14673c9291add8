package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration

/**
 *
 * Class that defines data necessary to render a multiline [SquireInput<*>].
 *
 * @property title is a title for [SquireInput<*>]
 * @property hint that is shown inside [SquireInput<*>]
 * @property value is current value of [SquireInput<*>]
 */
data class MultilineInputListItem(
    override val title: Text,
    override val hint: Text,
    override val value: String? = null,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    override val id: String,
    override var decorations: List<Decoration>,
    override val isFocused: Boolean = false,
    val maxLines: Int? = null
) : InputListItem<String>()
