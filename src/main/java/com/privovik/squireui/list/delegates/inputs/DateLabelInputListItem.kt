/*
 * List item model for a date input whose value is a TemporalAccessor.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.decoration.Decoration
import java.time.temporal.TemporalAccessor

/**
 * Data-class equality covers every constructor property, including the mutable decorations. id,
 * title, hint and patternRes have no defaults and must always be passed.
 */
data class DateLabelInputListItem(
    override val id: String,
    override var decorations: List<Decoration> = listOf(),
    override val title: Text,
    override val hint: Text,
    override val value: TemporalAccessor? = null,
    override val error: Text? = null,
    override val background: Image? = null,
    override val isEnabled: Boolean = true,
    val icon: Image? = null,
    val patternRes: Int,
    override val isFocused: Boolean = false,
) : InputListItem<TemporalAccessor>()
