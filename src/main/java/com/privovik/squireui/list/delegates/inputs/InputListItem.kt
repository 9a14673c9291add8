package com.privovik.squireui.list.delegates.inputs

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.list.decoration.HasDecorations

/**
 * A list row holding one input of the kit: what the input shows (title, hints, error, background),
 * its value and whether it is enabled and should take focus. Rows are the same entry by id.
 */
abstract class InputListItem<T> : SquireUniqueListItem(), HasDecorations {
    abstract val id: String
    abstract val title: Text
    open val titleHint: Text? get() = null
    abstract val hint: Text?
    abstract val error: Text?
    abstract val value: T?
    abstract val background: Image?
    abstract val isEnabled: Boolean
    abstract val isFocused: Boolean

    override val uniqueKey: String
        get() = id
}
