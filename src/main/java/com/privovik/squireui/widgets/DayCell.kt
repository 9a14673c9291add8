package com.privovik.squireui.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.resolveColorAttribute

/**
 * The picture of a calendar day: an image (selection, dot) over a background band that joins the
 * days of a selected range.
 */
class DayCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    enum class Background { NONE, LEFT, RIGHT, FULL }

    /** LEFT fills the left half (a range's end), RIGHT the right half (its start), FULL the whole cell. */
    fun setCustomBackground(background: Background) {
        if (background == Background.NONE) {
            setBackground(null)
            return
        }
        val band = ColorDrawable(resolveColorAttribute(R.attr.squireColorSystemGray6, context))
        setBackground(
            object : InsetDrawable(band, 0) {
                override fun onBoundsChange(bounds: android.graphics.Rect) {
                    val half = bounds.width() / 2
                    band.setBounds(
                        if (background == Background.RIGHT) bounds.left + half else bounds.left,
                        bounds.top,
                        if (background == Background.LEFT) bounds.right - half else bounds.right,
                        bounds.bottom
                    )
                }
            }
        )
    }
}
