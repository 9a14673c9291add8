/*
 * Turns the single-line text input into a multi-line one by undoing the parent's single-line setup
 * after that setup has run.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import com.privovik.squirecutzconnect.R

/**
 * A text input of several lines that grows with its text.
 */
class SquireMultilineInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireInput
) : SquireTextInput(context, attrs, defStyleAttr) {

    init {
        input.setSingleLine(false)
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // At least three lines tall, with text starting at the top left rather than centered.
        input.minLines = 3
        input.gravity = Gravity.TOP or Gravity.START
    }
}
