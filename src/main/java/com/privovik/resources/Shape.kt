package com.privovik.resources

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import xk.a_2
import xk.k_2
import xk.l_2

sealed class Shape : Parcelable {

    abstract fun applyShape(context: Context, shape: l_2): l_2

    @Parcelize
    data class AllCorners(val sizeResId: Int) : Shape() {

        override fun applyShape(context: Context, shape: l_2): l_2 {
            val builder = k_2(shape)
            // getDimension returns pixels for this context's display metrics, so 8dp at density
            // 2.0 gives 16f.
            val cornerSize = a_2(context.resources.getDimension(sizeResId))
            // Same corner size on all four corners
            builder.e = cornerSize
            builder.f = cornerSize
            builder.g = cornerSize
            builder.h = cornerSize
            return builder.a()
        }
    }

    @Parcelize
    data class TopBottomCorners(val topSizeResId: Int, val bottomSizeResId: Int) : Shape() {

        override fun applyShape(context: Context, shape: l_2): l_2 {
            // Both sizes resolve before building, and an unknown resource id throws
            // Resources.NotFoundException.
            val topAppearance = a_2(context.resources.getDimension(topSizeResId))
            val bottomAppearance = a_2(context.resources.getDimension(bottomSizeResId))

            // Top corners get the top size, bottom corners the bottom size
            return k_2(shape).also {
                it.f = topAppearance
                it.e = topAppearance
                it.g = bottomAppearance
                it.h = bottomAppearance
            }.a()
        }
    }
}
