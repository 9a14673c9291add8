/*
 * Builds the top-rounded variant: a MaterialShapeDrawable with only its top corners at the
 * decoration's radius, styled by applyStyle, plus an outline provider that clips the view to
 * match.
 */
package com.privovik.squireui.list.decoration.shape

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import com.privovik.squireui.list.decoration.Decoration
import kotlin.math.roundToInt
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class TopRoundedShapeDrawer(private val context: Context) : RoundedShapeDrawer<RoundedShape.Top>(context) {

    override fun createDrawable(decoration: RoundedShape.Top): Drawable {
        decoration as RoundedShape.Top
        val radius = context.resources.getDimension(decoration.cornerRadius)
        val builder = ShapeAppearanceModel.builder()
        builder.setTopLeftCornerSize(radius)
        builder.setTopRightCornerSize(radius)
        val drawable = MaterialShapeDrawable(builder.build())
        applyStyle(drawable, decoration)
        return drawable
    }

    override fun applyDrawable(view: View, drawable: Drawable) {
        // The flat bottom edge reaches half a stroke below view.bottom while the rounded top stays
        // on view.top; at density 3 that is 2px.
        drawable.setBounds(view.left, view.top, view.right, view.bottom + halfStrokeWidth)
    }

    override fun createOutlineProvider(decoration: RoundedShape): ViewOutlineProvider {
        decoration as RoundedShape.Top
        return object : ViewOutlineProvider() {
            val radius = context.resources.getDimension(decoration.cornerRadius)
            /**
             * With a 16px radius on a 100px view the rectangle spans 0 to 116, so both lower
             * corner arcs lie below the view and are clipped away.
             */
            override fun getOutline(view: View, outline: Outline) {
                // Extends below the view so only the top corners appear rounded
                outline.setRoundRect(0, 0, view.width, view.height + radius.roundToInt(), radius)
            }
        }
    }

}
