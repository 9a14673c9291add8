/*
 * A clickable row that inflates row_action into itself and fills an action label and an optional
 * hint from XML attributes, with a fallback text colour. It dims to half opacity while pressed and
 * exposes setters to change the label, hint text and icon later.
 */
package com.privovik.squire.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R
import com.google.android.material.textview.MaterialTextView

class RowAction @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    defTheme: Int = 0
) : FrameLayout(context, attrs, defStyle, defTheme) {
    private val actionView: MaterialTextView
    private val hintView: MaterialTextView

    init {
        val container = LayoutInflater.from(context)
            .inflate(R.layout.row_action, this, true)
        actionView = container.findViewById(R.id.action)
        hintView = container.findViewById(R.id.hint)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            com.privovik.squireui.R.styleable.RowAction,
            defStyle, defTheme
        )
        // Indices follow the order of the RowAction styleable: 0 text, 1 colour, 2 hint, 3 icon.
        val text = typedArray.getString(0)
        val hint = typedArray.getString(2)
        val icon = typedArray.getDrawable(3)
        val textColor = typedArray.getColor(
            1,
            Color.ThemeColor(R.attr.squireColorPrimaryLabel).resolve(context)
        )
        // Recycling must come after every read from the array.
        typedArray.recycle()
        actionView.text = text
        actionView.setTextColor(textColor)
        if (icon != null) {
            actionView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
        // GONE, rather than invisible, so an absent hint takes no space.
        if (hint.isNullOrEmpty()) {
            hintView.visibility = GONE
        } else {
            hintView.text = hint
            hintView.visibility = VISIBLE
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Only unmasked DOWN, UP and CANCEL change alpha; super still handles clicks.
            MotionEvent.ACTION_DOWN -> alpha = 0.5f
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> alpha = 1f
        }
        return super.onTouchEvent(event)
    }

    fun setAction(text: String) {
        actionView.text = text
    }

    /**
     * Only the text changes; a hint view hidden in init stays GONE.
     */
    fun setHing(text: String) {
        hintView.text = text
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        // Zeros clear the other three drawables, replacing any existing start icon.
        actionView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
}
