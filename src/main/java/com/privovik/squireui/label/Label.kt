/*
 * Models a status badge whose subclasses style a TextView themselves: applyTo sets the resolved
 * text, the text colour and a new background drawable.
 */
package com.privovik.squireui.label

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.annotation.DimenRes
import com.privovik.resources.Color
import com.privovik.resources.Text

/**
 * A short status text shown on a coloured badge.
 */
sealed class Label {
    abstract val labelText: Text

    abstract fun applyTo(view: TextView)

    /** White text on a filled, rounded badge of [color]. */
    data class Solid(
        override val labelText: Text,
        val color: Color,
        @DimenRes val cornerRadius: Int,
    ) : Label() {
        override fun applyTo(view: TextView) {
            view.text = labelText.resolve(view.context)
            view.setTextColor(android.graphics.Color.WHITE)
            // getDimension gives an unrounded pixel float, which setCornerRadius takes as it is.
            val radius = view.resources.getDimension(cornerRadius)
            view.background = GradientDrawable().apply {
                // Inside apply, a bare color would mean the drawable's own color property, so the
                // label's field is qualified.
                setColor(this@Solid.color.resolve(view.context))
                setCornerRadius(radius)
            }
        }
    }
}
