package com.ortiz.touchview

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in for MikeOrtiz's TouchImageView (not served here): an image view without pinch zoom or
 * panning, so the image is never scrolled.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    val scrollPosition: PointF get() = PointF(0f, 0f)
}
