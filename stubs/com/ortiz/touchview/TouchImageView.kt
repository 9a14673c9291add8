package com.ortiz.touchview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Stand-in for MikeOrtiz's TouchImageView (not served here): an image view without pinch zoom or
 * panning, so the whole image is always the visible part.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    /** The visible part of the image, as fractions (0..1) of its width and height. */
    val zoomedRect: RectF get() = RectF(0f, 0f, 1f, 1f)
}
