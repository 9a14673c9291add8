/*
 * Drawer that builds one drawable per distinct decoration value and caches it. On each draw it
 * lets the subclass fit the drawable to the item view, applies any transformers in order, then
 * paints it.
 */
package com.privovik.squireui.list.decoration

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.decoration.transfromers.ViewAwareDrawableTransformer

abstract class DrawableDecorationDrawer<T : Decoration> : DecorationDrawer<T> {

    private val noTransformers = emptyList<ViewAwareDrawableTransformer>()
    private val drawableCache = mutableMapOf<Decoration, Drawable>()

    override fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: T) {
        // The cache is keyed by decoration equality, so equal decorations on many items share one
        // drawable, and each draw fits it to the current view again.
        var drawable = drawableCache[decoration]
        if (drawable == null) {
            drawable = createDrawable(decoration)
            drawableCache[decoration] = drawable
        }

        applyDrawable(view, drawable)

        for (transformer in getTransformers()) {
            transformer.apply(view, drawable)
        }

        drawable.draw(canvas)
    }

    /**
     * No transformers by default; subclasses override this to adjust the drawable after
     * applyDrawable.
     */
    open fun getTransformers(): List<ViewAwareDrawableTransformer> = noTransformers

    abstract fun applyDrawable(view: View, drawable: Drawable)
    abstract fun createDrawable(decoration: T): Drawable
}
