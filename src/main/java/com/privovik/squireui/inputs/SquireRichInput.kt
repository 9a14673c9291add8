/*
 * A text input with a trailing action button whose icon switches between an initial and a
 * completed drawable. The value is the EditText's text, and the action button is enabled only
 * while that text is not blank and the view is enabled; both setEnabled and setInputValueInternal
 * recompute this. Styled attributes supply the extra input-type flags, IME action, text colour and
 * both drawables. setLoading drives the loading view held by the inherited inputBinding.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.privovik.common.utils.showKeyboard
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.InputSquireRichBinding
import com.google.android.material.textfield.TextInputEditText

@Suppress("LeakingThis")
class SquireRichInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.squireRichInput
) : SquireInput<String>(context, attrs, defStyleAttr) {

    private val binding: InputSquireRichBinding

    /**
     * Replaceable through setInitialActionDrawable; the completed drawable is fixed once init
     * reads it.
     */
    private var initialActionDrawable: Drawable? = null
    private val completedActionDrawable: Drawable?
    private var completed: Boolean = false

    val input: TextInputEditText

    init {
        binding = InputSquireRichBinding.inflate(LayoutInflater.from(context), inputContainer, true)
        input = binding.input
        context.obtainStyledAttributes(attrs, com.privovik.squireui.R.styleable.SquireRichInput, defStyleAttr, 0).apply {
            // The EditText id is derived from this view's id plus a fixed offset, so it depends on
            // the id the view has during init.
            input.id = this@SquireRichInput.id + 2131362594
            // Attribute index 3 adds input-type flags to plain text without suggestions; the
            // default of 0 adds none.
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or getInt(3, 0)
            input.imeOptions = getInt(4, EditorInfo.IME_ACTION_DONE)
            input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    lastInputTime = System.currentTimeMillis()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            input.setTextColor(getColorStateList(0))
            input.setHintTextColor(textHintColor)
            input.typeface = Typeface.DEFAULT
            // Index 8 gives the initial icon and index 5 the completed one.
            initialActionDrawable = getDrawable(8)
            binding.action.setImageDrawable(initialActionDrawable)
            completedActionDrawable = getDrawable(5)
            recycle()
        }
    }

    override fun requestInputFocus() {
        super.requestInputFocus()
        showKeyboard(context, focusableView)
    }

    override val focusableView: View
        get() = binding.input

    override fun setHint(hint: Text?) {
        binding.input.hint = hint?.resolveString(context)
    }

    /**
     * The icon and clickability change only when the state actually flips; a completed action
     * cannot be clicked.
     */
    fun setCompleted(completed: Boolean) {
        if (this.completed != completed) {
            binding.action.setImageDrawable(if (completed) completedActionDrawable else initialActionDrawable)
            binding.action.isClickable = !completed
        }
        this.completed = completed
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.input.isEnabled = enabled
        // isEnabled already reflects the value just passed to super, so the action button follows
        // both the new state and the current text.
        binding.action.isEnabled = !getInputValue().isBlank() && isEnabled
    }

    override fun getInputValue(): String {
        return input.text.toString()
    }

    override fun setInputValueInternal(value: String) {
        // setText notifies the text watchers, so lastInputTime is updated here as well.
        binding.input.setText(value)
        binding.action.isEnabled = !getInputValue().isBlank() && isEnabled
    }

    fun setOnActionClickListener(onClickListener: OnClickListener) {
        binding.action.setOnClickListener(onClickListener)
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            // INVISIBLE hides the title hint while keeping its space in the layout.
            inputBinding.titleHint.visibility = View.INVISIBLE
            inputBinding.loadingView.setLoading(true)
        } else {
            inputBinding.loadingView.setLoading(false)
        }
    }

    fun getInitialActionDrawable() = initialActionDrawable

    fun setInitialActionDrawable(drawable: Drawable?) {
        initialActionDrawable = drawable
        val completed = completed
        // While completed, the new drawable is stored but stays hidden until setCompleted(false).
        binding.action.setImageDrawable(if (completed) completedActionDrawable else drawable)
    }
}
