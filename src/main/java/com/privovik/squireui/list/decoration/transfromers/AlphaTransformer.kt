package com.privovik.squireui.list.decoration.transfromers

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Assigns the view's alpha to the drawable, to 'hide' or 'show' the decoration.
 */
class AlphaTransformer : ViewAwareDrawableTransformer {

    override fun apply(view: View, drawable: Drawable) {
        // View alpha 0f..1f maps to drawable alpha 0..255; 0.5f gives 127.
        val alpha = (view.alpha * 255).toInt()
        drawable.alpha = alpha
    }
}
