/*
 * Outlines an input with a rounded drawable set as its container's foreground. initialize must run
 * first: it sets an 8dp radius and paints the idle grey, and each show method after that only
 * restrokes the same drawable.
 */
package com.privovik.squireui.inputs.appearance

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.utils.dpToPx
import com.privovik.squireui.utils.resolveColorAttribute

/**
 * The input drawn inside a rounded outline: grey while idle, the focused or error colour
 * otherwise.
 */
internal class OutlineInputAppearance(private val container: View) : SquireInput.Appearance {

    private val outline = GradientDrawable()

    override fun initialize() {
        outline.cornerRadius = container.resources.dpToPx(8).toFloat()
        container.foreground = outline
        showIdle()
    }

    override fun showIdle() = paint(resolveColorAttribute(R.attr.squireColorSystemGray4, container.context))

    override fun showFocused(color: Int) = paint(color)

    override fun showError(color: Int) = paint(color)

    private fun paint(color: Int) {
        // The width is recomputed from dpToPx on every paint, so 1dp at a density of 2.75 rounds
        // to a 3px stroke.
        outline.setStroke(container.resources.dpToPx(1), color)
    }
}
