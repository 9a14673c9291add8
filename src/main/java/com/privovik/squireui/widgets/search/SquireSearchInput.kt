package com.privovik.squireui.widgets.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.UiUtils
import com.privovik.squireui.utils.resolveColor
import com.privovik.squireui.utils.resolveColorAttribute
import com.privovik.squireui.utils.textChangesAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * @see SquireSearchView
 */
class SquireSearchInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireSearchInput,
    defStyleRes: Int = R.style.SquireSearchInput
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    // region Input State
    /**
     * Models the state of the input. While it is focused, the start icon clears the input.
     */
    class State(val focused: Boolean = false)

    /**
     * The current state of this input. Setting it updates the hint and the start icon and emits the value on
     * [stateFlow].
     */
    var state: State = State()
        set(value) {
            /**
             * The setter touches views assigned in init, so it must not run before them; the
             * declared initial value bypasses it.
             */
            field = value
            if (value.focused) {
                editText.hint = focusedHint
                startIcon.setImageDrawable(clearIcon)
                startIcon.setOnClickListener(clearClickListener)
            } else {
                editText.hint = unfocusedHint
                startIcon.setImageDrawable(startIconDrawable)
                startIcon.setOnClickListener(focusClickListener)
            }

            /**
             * State does not override equals, so every new instance is distinct and the StateFlow
             * emits it, even with an unchanged focused flag.
             */
            stateHolder.value = state
        }

    /**
     * Declared after state, so it starts from the initial value of state.
     */
    private val stateHolder = MutableStateFlow(state)

    /**
     * Emits every state set on this input.
     */
    val stateFlow = stateHolder as Flow<State>

    private val focusClickListener: OnClickListener = InputClickListener(this, 0)
    private val clearClickListener: OnClickListener = InputClickListener(this, 1)
    // endregion

    // region Icon
    /** Allows for setting click listeners on the start icon */
    val startIcon: ImageView
    private lateinit var startIconDrawable: Drawable
    private val clearIcon: Drawable
    // endregion

    // region Edit Text
    /** The text entry field where users can submit or modify search values */
    val editText: EditText

    /** The text that should be displayed on focus */
    private val focusedHint: String?

    /** The text replaces [focusedHint] on blur */
    private val unfocusedHint: String?

    fun setText(value: CharSequence?) {
        editText.setText(value)
        editText.setSelection(value?.length ?: 0)
    }
    // endregion

    // region Listeners
    fun getText(): Editable = editText.text
    fun getTextChangesAsFlow() = editText.textChangesAsFlow()
    // endregion

    // region Initialization
    init {
        inflate(context, R.layout.component_search_input, this)
        startIcon = findViewById(R.id.startIcon)
        editText = findViewById(R.id.textInputEditText)
        val hintTextView: TextView = findViewById(R.id.searchLabel)

        val attributes = context.obtainStyledAttributes(
            attrs,
            com.privovik.squireui.R.styleable.SquireSearchInput,
            defStyleAttr,
            defStyleRes
        )

        // Throws IllegalStateException during inflation if the style gives no drawable at this
        // index.
        startIconDrawable = attributes.getDrawable(3)
            ?: error("Please specify startIconSrc")

        startIcon.setImageDrawable(startIconDrawable)

        // Square size of the start icon
        attributes.getDimensionPixelSize(5, -1).takeIf { it > -1 }?.let {
            // Width and height both take the size, so 24 px gives a 24x24 icon. The -1 default
            // means unset, so a size of 0 still applies.
            startIcon.layoutParams = startIcon.layoutParams.apply {
                width = it
                height = width
            }
        }

        attributes.getDimensionPixelSize(4, -1).takeIf { it > -1 }?.let {
            startIcon.setPadding(it, it, it, it)
        }

        // Replaces only the start padding and keeps the other three; without the attribute the
        // start padding becomes 0.
        editText.setPaddingRelative(
            attributes.getDimensionPixelSize(2, 0),
            editText.paddingTop,
            editText.paddingEnd,
            editText.paddingBottom
        )

        focusedHint = attributes.getString(0)
        unfocusedHint = attributes.getString(6)

        hintTextView.visibility = if (attributes.getBoolean(1, false)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Every read from attributes must come before this recycle.
        attributes.recycle()

        val mutedDark = resolveColorAttribute(android.R.attr.textColorPrimary, context)
        val link = context.resolveColor(R.color.linkColor)

        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_close_search)!!
        // A color state list uses the first matching entry, so the catch-all empty state set must
        // stay last.
        editText.setHintTextColor(UiUtils.createColorStateList(
            intArrayOf(android.R.attr.state_focused) to context.resolveColor(R.color.hintLabel),
            intArrayOf() to link
        ))
        editText.setTextColor(UiUtils.createColorStateList(
            intArrayOf(android.R.attr.state_focused) to mutedDark,
            intArrayOf() to link
        ))
        // Focus changes alone drive the state: the hint, the start icon and its click action
        // follow them.
        editText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            state = State(hasFocus)
        }
        setOnClickListener(focusClickListener)

        // Applies the unfocused hint, icon and focus click action now that every view and drawable
        // is assigned.
        state = State(false)
    }
    // endregion
}
