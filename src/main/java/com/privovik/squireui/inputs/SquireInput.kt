/*
 * Base for a labelled form field. It inflates a shared frame with a title, a title hint, error
 * text and a container that subclasses fill with their own input, and it draws that frame through
 * an Appearance chosen from a styled attribute. Focus changes on the subclass's focusableView
 * drive the state property, and its setter is the one place that paints the idle, focused and
 * error looks. Both setError and the focus listener write state, and an error stays until
 * setError(null) is called. setInputValue guards subclass writes with an equality check and a time
 * window after the last input.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.InputSquireBinding
import com.privovik.squireui.inputs.appearance.OutlineInputAppearance
import com.privovik.squireui.inputs.appearance.UnderlineInputAppearance
import com.privovik.squireui.utils.setOptionalText

abstract class SquireInput<T>(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireInput,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: InputSquireBinding = InputSquireBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * A null focusableView counts as unfocused, because null == true is false.
     */
    open fun hasInputFocus(): Boolean = focusableView?.hasFocus() == true

    var state: State = State.Idle
        set(value) {
            // States compare by value, so setting the same Error message again does no work, while
            // a different message repaints.
            if (field == value) return
            field = value
            with(binding) {
                if (value is State.Error) {
                    val message = value.message
                    appearanceContainer.isSelected = true
                    error.setOptionalText(message)
                    appearance.showError(errorColor)
                } else if (value is State.Focused) {
                    applyFocusedState()
                } else {
                    error.setOptionalText(null)
                    appearanceContainer.isSelected = false
                    appearance.showIdle()
                }
            }
        }
    val inputContainer: FrameLayout = binding.container
    protected val inputBinding: InputSquireBinding get() = binding
    private val hint: String?
    private val errorColor: Int
    private val focusedColor: Int
    val textHintColor: Int

    private val appearance: Appearance
    /**
     * This class only reads the value. It stays 0 unless a subclass records input times, and then
     * the threshold check in setInputValue passes.
     */
    protected var lastInputTime: Long = 0

    init {
        orientation = VERTICAL
        // UNSET passes 0 as defStyleRes, so values come only from the XML attrs and from the
        // theme's defStyleAttr.
        val array = context.obtainStyledAttributes(
            attrs,
            com.privovik.squireui.R.styleable.SquireInput,
            defStyleAttr,
            UNSET
        )
        hint = array.getString(1)
        errorColor = array.getColor(2, Color.RED)
        focusedColor = array.getColor(3, Color.BLACK)
        textHintColor = array.getColor(0, Color.BLACK)
        // Attribute 4 picks the frame: 0, the default, gives an underline, and any other value
        // gives an outline.
        appearance = if (array.getInt(4, 0) == 0) {
            UnderlineInputAppearance(binding.appearanceContainer)
        } else {
            OutlineInputAppearance(binding.appearanceContainer)
        }
        binding.title.setOptionalText(array.getString(7))
        binding.title.setTextColor(textHintColor)
        binding.inputHeader.isVisible = array.getBoolean(6, true)
        binding.error.setTextColor(errorColor)
        binding.appearanceContainer.clipToOutline = true
        setInputBackground(array.getDrawable(5))
        array.recycle()
    }

    /**
     * Work that touches focusableView waits until here because subclasses back it with views from
     * their own bindings, and those views do not exist yet while this base constructor runs. Being
     * final, this method cannot be skipped by subclasses.
     */
    final override fun onFinishInflate() {
        super.onFinishInflate()
        hint.let { setHint(it?.let { Text.PlainText(it) }) }
        appearance.initialize()
        focusableView?.setOnFocusChangeListener { _, hasFocus ->
            if (state !is State.Error) {
                state = if (hasFocus) State.Focused else State.Idle
            }
        }
    }

    open fun applyFocusedState() {
        binding.appearanceContainer.isSelected = true
        binding.error.setOptionalText(null)
        appearance.showFocused(focusedColor)
    }

    fun setInputBackground(inputBackground: Drawable?) {
        binding.appearanceContainer.background = inputBackground
    }

    abstract val focusableView: View?

    open fun requestInputFocus() {
        focusableView?.requestFocus()
    }

    fun getErrorColor(): Int = errorColor

    fun getFocusedColor(): Int = focusedColor

    open fun setHint(text: Text?) {
        // This path resolves Text to a String and forwards it to setHint(String), which does
        // nothing here, so a subclass overrides one of the two.
        setHint(text?.resolveString(context))
    }

    open fun setHint(hint: String?) {}

    fun setError(text: String?) {
        // Example: setError("Required") shows the message, and a later setError(null) returns to
        // Focused if the input still has focus, otherwise to Idle.
        state = text?.let { State.Error(text) } ?: if (hasInputFocus()) {
            State.Focused
        } else State.Idle
    }

    abstract fun getInputValue(): T

    open fun setInputValueInternal(value: T) {}

    fun setInputValue(value: T) {
        // Equal values return early, so the subclass does not rewrite its view.
        if (getInputValue() == value) return
        // Skips updates that arrive within INPUT_TIME_THRESHOLD of the last input.
        if (System.currentTimeMillis() - lastInputTime < INPUT_TIME_THRESHOLD) return
        setInputValueInternal(value)
    }

    fun setTitle(title: String?) {
        binding.title.setOptionalText(title)
    }

    fun setTitleHint(titleHint: String?) {
        binding.titleHint.setOptionalText(titleHint)
        // isInvisible keeps the row's space when the text is empty, so the layout does not shift.
        binding.titleHint.isInvisible = binding.titleHint.text.isNullOrEmpty()
    }

    sealed class State {
        data object Idle : State()
        data object Focused : State()
        data class Error(val message: String) : State()
    }

    internal interface Appearance {
        fun showError(color: Int)
        fun initialize()
        fun showIdle()
        fun showFocused(color: Int)
    }

    private companion object {
        const val UNSET: Int = 0

        /**
         * The value is in milliseconds. Example: lastInputTime 1000 and a current time of 1200
         * give 200 < 300, so the incoming value is dropped.
         */
        const val INPUT_TIME_THRESHOLD: Long = 300
    }
}
