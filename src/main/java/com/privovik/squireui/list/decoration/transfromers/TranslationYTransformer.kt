package com.privovik.squireui.list.decoration.transfromers

import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.graphics.drawable.updateBounds

/**
 * Moves the decorated area by offsetting its top and bottom bounds by the view's
 * translation y value.
 */
class TranslationYTransformer : ViewAwareDrawableTransformer {

    override fun apply(view: View, drawable: Drawable) {
        // Top and bottom shift equally, keeping the height; translationY 12.7f truncates to 12
        // pixels.
        drawable.updateBounds(top = drawable.bounds.top + view.translationY.toInt(), bottom = drawable.bounds.bottom + view.translationY.toInt())
    }
}
