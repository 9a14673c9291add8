package com.privovik.squireui.inputs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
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

    val input: TextInputEditText = TextInputEditText(context).apply {
        background = null
        setSingleLine()
        setHintTextColor(textHintColor)
    }

    init {
        inputContainer.addView(input, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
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

    override fun requestInputFocus() {
        super.requestInputFocus()
        showKeyboard(context, focusableView)
    }

    override fun setHint(hint: Text?) {
        input.hint = hint?.resolveString(context)
    }

    override fun getInputValue(): String? = input.text?.toString()

    override fun setInputValueInternal(value: String?) {
        input.setText(value)
    }
}
