package com.privovik.squireui.inputs

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.indicators.ProcessingIndicator
import com.privovik.squireui.utils.resolveColorAttribute

/**
 * The field for a code sent by text message: once all its digits are typed, the completion listener
 * gets the code; its state tells whether the code is being checked, was right or wrong.
 */
class VerificationCodeTextfield @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class State { Idle, Processing, Valid, Invalid, Resent }

    /** The code field; [CodeInput.itemCount] digits make a whole code. */
    class CodeInput(context: Context) : AppCompatEditText(context) {
        val itemCount: Int = 6

        init {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(itemCount))
            gravity = Gravity.CENTER
            letterSpacing = 0.5f
        }
    }

    val input = CodeInput(context)
    private val processing = ProcessingIndicator(context)
    private val invalidLabel = TextView(context).apply { isVisible = false; setText(R.string.otp_verify_invalid_code) }
    private val successLabel = TextView(context).apply { isVisible = false }
    private var completionListener: (String) -> Unit = {}

    init {
        orientation = VERTICAL
        addView(LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(processing)
        })
        addView(invalidLabel)
        addView(successLabel)
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == input.itemCount) completionListener(s.toString())
            }
        })
    }

    fun setCompletionListener(listener: (String) -> Unit) {
        completionListener = listener
    }

    /** The text shown under the code while it is wrong. */
    fun setInvalidText(text: String) {
        invalidLabel.text = text
    }

    /** The text shown under the code once it is right. */
    fun setSuccessText(text: String) {
        successLabel.text = text
    }

    fun setInputType(type: Int) {
        input.inputType = type
    }

    /** The state last set (EditPhoneFragment sets it only when it changes). */
    val state: State get() = lastState
    private var lastState = State.Idle

    fun setState(state: State) {
        lastState = state
        processing.setLoading(state == State.Processing)
        input.isEnabled = state != State.Processing && state != State.Valid
        val color = when (state) {
            State.Invalid -> R.attr.squireColorError
            State.Valid -> R.attr.squireColorSuccess
            else -> R.attr.squireColorPrimaryLabel
        }
        input.setTextColor(resolveColorAttribute(color, context))
        // A wrong or resent code is typed again from the start.
        if (state == State.Invalid || state == State.Resent) input.text?.clear()
        processing.isInvisible = state != State.Processing
        invalidLabel.isVisible = state == State.Invalid
        invalidLabel.setTextColor(resolveColorAttribute(R.attr.squireColorError, context))
        successLabel.isVisible = state == State.Valid
        successLabel.setTextColor(resolveColorAttribute(R.attr.squireColorSuccess, context))
    }
}
