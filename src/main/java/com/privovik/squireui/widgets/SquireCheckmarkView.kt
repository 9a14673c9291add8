/*
 * Draws a filled circle in the primary colour with a rounded check stroke in the on-primary colour
 * on top, both centred and sized from the smaller side of the view.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute

/**
 * A round badge with a check mark, marking a chosen item.
 */
class SquireCheckmarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resolveColorAttribute(R.attr.squireColorPrimary, context)
    }
    private val check = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resolveColorAttribute(R.attr.squireColorOnPrimary, context)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        // The smaller side sets the size, so a non-square view still gets a round badge: at 100×60
        // the circle has radius 30 around (50, 30).
        val size = minOf(width, height).toFloat()
        canvas.drawCircle(width / 2f, height / 2f, size / 2f, circle)
        // The stroke scales with the badge, a tenth of the size: 6px when size is 60.
        check.strokeWidth = size / 10f
        // The path object is reused across draws, so it is reset first, or each draw would add to
        // the lines of the last one.
        path.reset()
        // The three points are fractions of size from the centre: with size 60 and centre (50, 30)
        // they are (36.8, 30), (47, 40.2) and (65, 21). Since y grows downwards, the mark dips and
        // then rises.
        path.moveTo(width / 2f - size * 0.22f, height / 2f)
        path.lineTo(width / 2f - size * 0.05f, height / 2f + size * 0.17f)
        path.lineTo(width / 2f + size * 0.25f, height / 2f - size * 0.15f)
        canvas.drawPath(path, check)
    }
}
