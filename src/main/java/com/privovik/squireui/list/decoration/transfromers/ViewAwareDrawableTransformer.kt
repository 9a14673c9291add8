package com.privovik.squireui.list.decoration.transfromers

import android.graphics.drawable.Drawable
import android.view.View

/** Adjusts a decoration's drawable to the current state of the view it decorates. */
interface ViewAwareDrawableTransformer {
    fun apply(view: View, drawable: Drawable)
}
