/*
 * Base for inputs shown as a single label that the user taps rather than types into. It inflates a
 * text label into the shared container, styles the label's text colour and trailing icon from
 * attributes, and makes the whole view the focus target. Gaining focus moves state to Focused, and
 * the handling here also performs a click, so focusing the view acts like tapping it.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.InputSquireLabelBinding

abstract class SquireLabelInput<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireLabelInput,
) : SquireInput<T>(context, attrs, defStyleAttr) {

    val binding: InputSquireLabelBinding = InputSquireLabelBinding.inflate(
        LayoutInflater.from(context),
        inputContainer,
        true
    )

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            com.privovik.squireui.R.styleable.SquireLabelInput,
            defStyleAttr,
            0
        )
        with(binding.labelTv) {
            setTextColor(array.getColorStateList(0))
            val icon = array.getDrawable(5)
            val iconTint = array.getColor(6, Color.BLACK)
            // The tint is applied only here; setIcon below sets its drawable without a tint.
            icon?.setTint(iconTint)
            setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                icon,
                null,
            )
        }
        array.recycle()
        // Without these the view could not take focus from a touch, and the focus listener would
        // never move it to Focused.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    override val focusableView: View
        get() = this

    final override fun applyFocusedState() {
        super.applyFocusedState()
        performClick()
    }

    override fun setHint(text: Text?) {
        binding.labelTv.hint = text?.resolveString(context)
    }

    fun setIcon(drawable: Drawable?) {
        binding.labelTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }
}
