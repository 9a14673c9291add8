package com.privovik.squireui.list.decoration.shape

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewOutlineProvider
import com.privovik.squireui.list.decoration.Decoration
import xk.h_2
import xk.k_2
import xk.l_2

class AllRoundedShapeDrawer(private val context: Context) : RoundedShapeDrawer<RoundedShape.All>(context) {

    override fun createDrawable(decoration: Decoration): Drawable {
        // Throws ClassCastException if any other decoration type is passed in.
        decoration as RoundedShape.All
        val radius = context.resources.getDimension(decoration.cornerRadius)
        val builder = k_2(l_2())
        builder.c(radius)
        val drawable = h_2(builder.a())
        applyStyle(drawable, decoration)
        return drawable
    }

    override fun applyDrawable(view: View, drawable: Drawable) {
        // The bounds match the view exactly, in parent coordinates, with no half-stroke extension
        // on either edge.
        drawable.setBounds(view.left, view.top, view.right, view.bottom)
    }

    override fun createOutlineProvider(decoration: RoundedShape): ViewOutlineProvider {
        val all = decoration as RoundedShape.All
        return object : ViewOutlineProvider() {
            /**
             * Resolved once when the provider is built, and the base class caches one provider per
             * decoration.
             */
            val radius = context.resources.getDimension(all.cornerRadius)
            override fun getOutline(view: View, outline: Outline) {
                // Outline coordinates are view-local, so this starts at 0,0 rather than at
                // view.left and view.top.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
    }

}
