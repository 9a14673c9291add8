package com.privovik.squireui.buttons

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * The kit's outlined button; while processing it is not clickable and its label is dimmed.
 */
class OutlineButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonOutlinedStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    enum class State { Idle, Processing, Disabled }

    /** The icon before the label. */
    var iconDrawable: Drawable?
        get() = icon
        set(value) {
            icon = value
        }

    var state: State = State.Idle
        set(value) {
            field = value
            isEnabled = value == State.Idle
            alpha = if (value == State.Processing) 0.5f else 1f
        }
}
