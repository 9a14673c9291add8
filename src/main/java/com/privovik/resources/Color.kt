package com.privovik.resources

import android.content.Context
import android.os.Parcelable
import dv.j0_2
import kotlinx.parcelize.Parcelize
import v4.c_2
import kotlin.math.roundToInt

sealed class Color : Parcelable {

    /**
     * PlainColor ignores the context, but ResColor and ThemeColor depend on the context they are
     * resolved with.
     */
    abstract fun resolve(context: Context): Int

    @Parcelize
    data class PlainColor(val colorInt: Int) : Color() {

        override fun resolve(context: Context): Int = colorInt
    }

    /**
     * alpha is a 0..1 fraction, so 0.5 becomes 127.5, which rounds to 128.
     */
    @Parcelize
    data class AlphaColor(val alpha: Float, val color: Color) : Color() {

        // Replaces the alpha channel of the resolved color with alpha scaled to 0..255
        override fun resolve(context: Context): Int =
            c_2.f(color.resolve(context), (alpha * 255).roundToInt())
    }

    @Parcelize
    data class ResColor(val colorResId: Int) : Color() {

        override fun resolve(context: Context): Int = s4.d_2.a(context, colorResId)
    }

    @Parcelize
    data class ThemeColor(val colorAttributeResId: Int) : Color() {

        override fun resolve(context: Context): Int = j0_2.A(context, colorAttributeResId, "ThemeColor")
    }

    companion object {

        /**
         * A color int of 0 has a zero alpha channel, so it is fully transparent.
         */
        val transparent: PlainColor = PlainColor(0)
    }
}
