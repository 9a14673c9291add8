package com.privovik.squireui.list.decoration.transfromers

import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.graphics.drawable.updateBounds

/**
 * Shrinks the drawable's horizontal bounds by the view's left and right padding.
 */
class HorizontalPaddingTransformer : ViewAwareDrawableTransformer {

    override fun apply(view: View, drawable: Drawable) {
        // Insets the current bounds, so it must run after they are set; 0..1080 with padding 32
        // becomes 32..1048.
        val left = drawable.bounds.left + view.paddingLeft
        val right = drawable.bounds.right - view.paddingRight
        drawable.updateBounds(left = left, right = right)
    }
}
