package com.privovik.squireui.inputs.appearance

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.inputs.SquireInput
import com.privovik.squireui.utils.dpToPx
import com.privovik.squireui.utils.resolveColorAttribute

/**
 * The input drawn with a line under it: grey while idle, the focused or error colour otherwise.
 */
internal class UnderlineInputAppearance(private val container: View) : SquireInput.Appearance {

    private val line = GradientDrawable()

    override fun initialize() {
        val width = container.resources.dpToPx(1)
        // The line shows at the bottom only: the layer is pushed out of view on the other sides.
        container.foreground = LayerDrawable(arrayOf(line)).apply { setLayerInset(0, -width, -width, -width, 0) }
        showIdle()
    }

    override fun showIdle() = paint(resolveColorAttribute(R.attr.squireColorSystemGray4, container.context))

    override fun showFocused(color: Int) = paint(color)

    override fun showError(color: Int) = paint(color)

    private fun paint(color: Int) {
        line.setStroke(container.resources.dpToPx(1), color)
    }
}
