/*
 * Builds the fully rounded variant: a MaterialShapeDrawable with one radius on all four corners,
 * filled or stroked by applyStyle and placed exactly over the item view, plus an outline provider
 * that clips the view to the same rounded rectangle.
 */
package com.privovik.squireui.list.decoration.shape

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import com.privovik.squireui.list.decoration.Decoration
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class AllRoundedShapeDrawer(private val context: Context) : RoundedShapeDrawer<RoundedShape.All>(context) {

    override fun createDrawable(decoration: RoundedShape.All): Drawable {
        decoration as RoundedShape.All
        val radius = context.resources.getDimension(decoration.cornerRadius)
        val builder = ShapeAppearanceModel.builder()
        builder.setAllCornerSizes(radius)
        val drawable = MaterialShapeDrawable(builder.build())
        applyStyle(drawable, decoration)
        return drawable
    }

    override fun applyDrawable(view: View, drawable: Drawable) {
        // Bounds use the view's position within its parent, and unlike the other drawers no edge
        // is pushed out by halfStrokeWidth.
        drawable.setBounds(view.left, view.top, view.right, view.bottom)
    }

    override fun createOutlineProvider(decoration: RoundedShape): ViewOutlineProvider {
        val all = decoration as RoundedShape.All
        return object : ViewOutlineProvider() {
            /**
             * The radius is read once, when the provider is built, not on every getOutline call.
             */
            val radius = context.resources.getDimension(all.cornerRadius)
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
    }

}
