/*
 * A rounded box tinted with the theme's squireColorSystemGray4 color, with an up/down chevron icon
 * centred vertically at the end edge, inset by the grid_1_5 dimension.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.privovik.squirecutzconnect.R
import com.google.android.material.color.MaterialColors

class HighlightWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        setBackgroundResource(R.drawable.background_rounded_8)
        // MaterialColors.getColor throws IllegalArgumentException, naming "ThemeColor", if the
        // current theme does not define this attribute.
        backgroundTintList = ColorStateList.valueOf(MaterialColors.getColor(context, R.attr.squireColorSystemGray4, "ThemeColor"))

        val image = ImageView(context)
        image.setImageResource(R.drawable.ic_chevron_up_down)

        // END gravity and marginEnd follow layout direction, so in right-to-left layouts the icon
        // moves to the left edge.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.END)
        params.marginEnd = this.resources.getDimensionPixelSize(R.dimen.grid_1_5)
        this.addView(image, params)
    }
}
