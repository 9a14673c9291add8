package com.privovik.squireui.buttons

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton
import com.privovik.resources.Text

/**
 * The kit's Primary button.
 */
open class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    enum class State { Idle, IdleDisabled, Processing }

    /** Idle can be tapped; IdleDisabled cannot; Processing cannot either and shows its label dimmed. */
    var state: State = State.Idle
        set(value) {
            field = value
            isEnabled = value == State.Idle
            alpha = if (value == State.Processing) 0.5f else 1f
        }

    fun setText(text: Text?) {
        setText(text?.resolve(context))
    }
}
