/*
 * Builds the bottom-rounded variant: a MaterialShapeDrawable with only its bottom corners at the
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

class BottomRoundedShapeDrawer(private val context: Context) : RoundedShapeDrawer<RoundedShape.Bottom>(context) {

    override fun createDrawable(decoration: RoundedShape.Bottom): Drawable {
        decoration as RoundedShape.Bottom
        val radius = context.resources.getDimension(decoration.cornerRadius)
        val builder = ShapeAppearanceModel.builder()
        builder.setBottomLeftCornerSize(radius)
        builder.setBottomRightCornerSize(radius)
        val drawable = MaterialShapeDrawable(builder.build())
        applyStyle(drawable, decoration)
        return drawable
    }

    override fun applyDrawable(view: View, drawable: Drawable) {
        // The flat top edge sits half a stroke above view.top while the rounded bottom stays on
        // view.bottom; at density 3 the stroke is 3px and halfStrokeWidth 2, so the bounds start
        // 2px higher.
        drawable.setBounds(view.left, view.top - halfStrokeWidth, view.right, view.bottom)
    }

    override fun createOutlineProvider(decoration: RoundedShape): ViewOutlineProvider {
        decoration as RoundedShape.Bottom
        return object : ViewOutlineProvider() {
            val radius = context.resources.getDimension(decoration.cornerRadius)
            /**
             * With a 16px radius on a 100px view the rectangle spans -16 to 100, so both top
             * corner arcs fall in the band above the view and are clipped away.
             */
            override fun getOutline(view: View, outline: Outline) {
                // Starts above the view so only the bottom corners appear rounded
                outline.setRoundRect(0, -radius.roundToInt(), view.width, view.height, radius)
            }
        }
    }

}
