/*
 * Describes a drawable as a parcelable value resolved against a Context. It can be a drawable
 * resource, a solid Color, or another Image with a tint. TintedImage resolves its inner image and
 * its Color and then tints the result, so images and colors can nest.
 */
package com.privovik.resources

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import androidx.core.content.ContextCompat

sealed class Image : Parcelable {

    abstract fun resolve(context: Context): Drawable

    @Parcelize
    data class ResImage(val resId: Int) : Image() {

        override fun resolve(context: Context): Drawable =
            ContextCompat.getDrawable(context, resId) ?: throw IllegalArgumentException("DrawableRes $resId not found")
    }

    @Parcelize
    data class TintedImage(val tint: Color, val image: Image) : Image() {

        override fun resolve(context: Context): Drawable {
            val drawable = image.resolve(context)
            val tintColor = tint.resolve(context)
            // mutate() keeps the tint off the state this drawable shares with other drawables
            // loaded from the same resource.
            drawable.mutate().setTint(tintColor)
            return drawable
        }
    }

    @Parcelize
    data class ColorImage(val color: Color) : Image() {

        override fun resolve(context: Context): Drawable = ColorDrawable(color.resolve(context))
    }
}
