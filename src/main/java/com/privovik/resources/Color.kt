/*
 * Describes a color as a parcelable value that becomes an ARGB int only when resolve gets a
 * Context. The value can be a literal int, a color resource, a theme attribute, or another Color
 * with its alpha replaced. AlphaColor can wrap any variant, so it resolves the inner color first.
 */
package com.privovik.resources

import android.content.Context
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.color.MaterialColors
import kotlinx.parcelize.Parcelize
import kotlin.math.roundToInt

sealed class Color : Parcelable {

    abstract fun resolve(context: Context): Int

    @Parcelize
    data class PlainColor(val colorInt: Int) : Color() {

        override fun resolve(context: Context): Int = colorInt
    }

    /**
     * Alpha runs 0..1: for example, 0.5 gives 127.5, which rounds to 128. Values outside 0..1 give
     * an alpha outside 0..255, which ColorUtils rejects.
     */
    @Parcelize
    data class AlphaColor(val alpha: Float, val color: Color) : Color() {

        // Replaces the alpha channel of the resolved color with alpha scaled to 0..255
        override fun resolve(context: Context): Int =
            ColorUtils.setAlphaComponent(color.resolve(context), (alpha * 255).roundToInt())
    }

    @Parcelize
    data class ResColor(val colorResId: Int) : Color() {

        override fun resolve(context: Context): Int = ContextCompat.getColor(context, colorResId)
    }

    @Parcelize
    data class ThemeColor(val colorAttributeResId: Int) : Color() {

        /**
         * The string is the label MaterialColors puts in the error it throws when the context's
         * theme does not define the attribute.
         */
        override fun resolve(context: Context): Int = MaterialColors.getColor(context, colorAttributeResId, "ThemeColor")
    }

    companion object {

        /**
         * Int 0 has alpha 0, so this color draws nothing.
         */
        val transparent: PlainColor = PlainColor(0)
    }
}
