/*
 * A plain view whose background is a GradientDrawable, taken from the styled attribute or a
 * default bottom-sheet drawable. A setter rounds only its top corners.
 */
package com.privovik.squireui.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.privovik.squireui.R

class BottomSheetBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundDrawable: GradientDrawable

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.BottomSheetBackgroundView
        )
        // An attribute drawable that is not a GradientDrawable falls through to the default
        // resource, which is then cast without a safe check.
        backgroundDrawable = (array.getDrawable(
            0
        ) as? GradientDrawable) ?: (ResourcesCompat.getDrawable(
            resources,
            com.privovik.squirecutzconnect.R.drawable.background_bottom_sheet,
            null
        ) as GradientDrawable)
        array.recycle()
        background = backgroundDrawable
    }

    fun setCornerRadius(value: Float){
        // cornerRadii holds four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Indices 0..3 therefore round only the top corners, so 16f gives
        // [16,16,16,16,0,0,0,0].
        backgroundDrawable.cornerRadii = FloatArray(8) { index ->
            when (index) {
                in 0..3 -> value
                else -> 0f
            }
        }
    }
}
