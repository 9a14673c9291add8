/*
 * Builds the square-cornered variant: a MaterialShapeDrawable on a default ShapeAppearanceModel,
 * whose corners have no rounding, styled by applyStyle, plus an outline provider that clips the
 * view to its plain rectangle.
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

class NoneRoundedShapeDrawer(context: Context) : RoundedShapeDrawer<RoundedShape.None>(context) {

    override fun createDrawable(decoration: RoundedShape.None): Drawable {
        decoration as RoundedShape.None
        val drawable = MaterialShapeDrawable(ShapeAppearanceModel())
        applyStyle(drawable, decoration)
        return drawable
    }

    override fun applyDrawable(view: View, drawable: Drawable) {
        // Both flat edges reach half a stroke past the view; at density 2 the 2px stroke gives
        // halfStrokeWidth 1, so the bounds grow by 1px at the top and at the bottom.
        drawable.setBounds(view.left, view.top - halfStrokeWidth, view.right, view.bottom + halfStrokeWidth)
    }

    override fun createOutlineProvider(decoration: RoundedShape): ViewOutlineProvider {
        decoration as RoundedShape.None
        return object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRect(0, 0, view.width, view.height)
            }
        }
    }

}
