/*
 * Holds what the rounded-shape drawers share: a one-density-pixel stroke width, the fill-or-stroke
 * styling each subclass applies to its drawable, and a cache of outline providers. onDraw runs the
 * base drawing first, then makes the item view use and clip to its decoration's provider.
 */
package com.privovik.squireui.list.decoration.shape

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.RecyclerView
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.DrawableDecorationDrawer
import com.privovik.squireui.list.decoration.transfromers.AlphaTransformer
import com.privovik.squireui.list.decoration.transfromers.TranslationYTransformer
import com.privovik.squireui.list.decoration.transfromers.ViewAwareDrawableTransformer
import kotlin.math.roundToInt
import com.google.android.material.shape.MaterialShapeDrawable

abstract class RoundedShapeDrawer<T : RoundedShape>(private val context: Context) : DrawableDecorationDrawer<T>() {

    // 1dp, truncated to whole pixels
    private val strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
    ).toInt().toFloat()

    /**
     * Rounded half up: a 3px stroke gives 1.5, so 2; a 1px stroke gives 0.5, so 1.
     */
    protected val halfStrokeWidth = (strokeWidth / 2).roundToInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: T) {
        decoration as RoundedShape
    }

    private val outlineProviders = mutableMapOf<RoundedShape, ViewOutlineProvider>()

    override fun getTransformers(): List<ViewAwareDrawableTransformer> = listOf(AlphaTransformer(), TranslationYTransformer())

    override fun onDraw(c: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, decoration: T) {
        decoration as RoundedShape
        super.onDraw(c, view, parent, state, decoration)
        val outlineProvider = outlineProviders.getOrPut(decoration) { createOutlineProvider(decoration) }
        // Providers are cached per decoration and never removed, so the same instance comes back
        // each frame and this check skips reassignment once the view already holds it.
        if (view.outlineProvider != outlineProvider) {
            view.outlineProvider = outlineProvider
            if(!view.clipToOutline) { view.clipToOutline = true }
        }
    }

    /**
     * STROKE gives a transparent fill with a strokeWidth border in the colour; any other style
     * fills with the colour and draws no stroke.
     */
    fun applyStyle(drawable: MaterialShapeDrawable, decoration: RoundedShape) {
        val color = decoration.color.resolve(context)
        val style = decoration.style
        drawable.setFillColor(if (style == RoundedShape.Style.STROKE) ColorStateList.valueOf(0) else ColorStateList.valueOf(color))
        drawable.setStrokeColor(if (style == RoundedShape.Style.STROKE) ColorStateList.valueOf(color) else ColorStateList.valueOf(0))
        drawable.setStrokeWidth(if (style == RoundedShape.Style.STROKE) strokeWidth else 0f)
    }

    /**
     * Subclasses cast the argument to their own RoundedShape subtype, so passing any other subtype
     * throws ClassCastException.
     */
    abstract fun createOutlineProvider(decoration: RoundedShape): ViewOutlineProvider

}
