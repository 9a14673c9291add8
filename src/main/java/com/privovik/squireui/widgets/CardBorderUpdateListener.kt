package com.privovik.squireui.widgets

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.ViewGroup

/**
 * Applies one animated value to a CardBorderLayout's border: 0 the stroke colour, 1 the stroke
 * width, 2 the margin around the border (its scale-up).
 */
internal class CardBorderUpdateListener(
    private val layout: CardBorderLayout,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue
        when (kind) {
            0 -> layout.bgShapeDrawable.strokeColor = ColorStateList.valueOf(value as Int)
            1 -> layout.bgShapeDrawable.strokeWidth = value as Float
            else -> {
                val border = layout.getChildAt(0)
                (border.layoutParams as ViewGroup.MarginLayoutParams).setMargins(value as Int, value, value, value)
                border.requestLayout()
            }
        }
    }
}
