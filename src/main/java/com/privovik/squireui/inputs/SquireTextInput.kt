/*
 * Builds a one-line text input from a Material TextInputLayout, with its box and floating hint
 * turned off, holding a TextInputEditText inside the base input's container. The field's text is
 * the value, the hint is set on the EditText itself, and each edit stamps lastInputTime.
 * Subclasses adjust the shared input after this class's init has run.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privovik.common.utils.showKeyboard
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

/**
 * A one-line text input of the kit.
 */
open class SquireTextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireInput
) : SquireInput<String?>(context, attrs, defStyleAttr) {

    private val inputLayout = TextInputLayout(context).apply {
        boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_NONE
        // With the floating hint off, setHint writes the hint straight onto the EditText, so it
        // shows inside the empty field.
        isHintEnabled = false
    }

    /**
     * Built from the layout's context so it shares that context's theme.
     */
    val input: TextInputEditText = TextInputEditText(inputLayout.context).apply {
        background = null
        setSingleLine()
        setHintTextColor(textHintColor)
    }

    /** The icon at the end of the field, as TextInputLayout's end icon. */
    var endIconMode: Int
        get() = inputLayout.endIconMode
        set(value) {
            inputLayout.endIconMode = value
        }

    var endIconDrawable: Drawable?
        get() = inputLayout.endIconDrawable
        set(value) = inputLayout.setEndIconDrawable(value)

    /**
     * The backing field keeps the last tint set, because the getter reads it here rather than from
     * the layout.
     */
    var endIconTintList: ColorStateList? = null
        set(value) {
            field = value
            inputLayout.setEndIconTintList(value)
        }

    init {
        inputLayout.addView(input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inputContainer.addView(inputLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                lastInputTime = System.currentTimeMillis()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override val focusableView: View
        get() = input

    /**
     * Focus is taken first, so the keyboard opens for the field that now holds it.
     */
    override fun requestInputFocus() {
        super.requestInputFocus()
        showKeyboard(context, focusableView)
    }

    override fun setHint(hint: Text?) {
        input.hint = hint?.resolveString(context)
    }

    /**
     * Returns the raw text, untrimmed and unparsed.
     */
    override fun getInputValue(): String? = input.text?.toString()

    override fun setInputValueInternal(value: String?) {
        input.setText(value)
    }
}
