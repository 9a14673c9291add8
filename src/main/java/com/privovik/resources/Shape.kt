/*
 * Describes corner rounding as parcelable values. Each one takes a ShapeAppearanceModel and
 * returns a copy whose corner sizes come from dimension resources. Only the sizes change: corner
 * treatments and edges carry over from the input through toBuilder.
 */
package com.privovik.resources

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

sealed class Shape : Parcelable {

    abstract fun applyShape(context: Context, shape: ShapeAppearanceModel): ShapeAppearanceModel

    @Parcelize
    data class AllCorners(val sizeResId: Int) : Shape() {

        override fun applyShape(context: Context, shape: ShapeAppearanceModel): ShapeAppearanceModel {
            val builder = shape.toBuilder()
            // getDimension returns unrounded pixels for the current display, so one resource gives
            // different sizes on different densities.
            val cornerSize = AbsoluteCornerSize(context.resources.getDimension(sizeResId))
            // Same corner size on all four corners
            builder.setTopLeftCornerSize(cornerSize)
            builder.setTopRightCornerSize(cornerSize)
            builder.setBottomRightCornerSize(cornerSize)
            builder.setBottomLeftCornerSize(cornerSize)
            // The input model is not changed; the caller must use the returned copy.
            return builder.build()
        }
    }

    @Parcelize
    data class TopBottomCorners(val topSizeResId: Int, val bottomSizeResId: Int) : Shape() {

        override fun applyShape(context: Context, shape: ShapeAppearanceModel): ShapeAppearanceModel {
            // Example: a top size of 16dp and a bottom size of 0dp give rounded top corners and
            // square bottom corners.
            val topAppearance = AbsoluteCornerSize(context.resources.getDimension(topSizeResId))
            val bottomAppearance = AbsoluteCornerSize(context.resources.getDimension(bottomSizeResId))

            // Top corners get the top size, bottom corners the bottom size
            return shape.toBuilder().also {
                it.setTopRightCornerSize(topAppearance)
                it.setTopLeftCornerSize(topAppearance)
                it.setBottomRightCornerSize(bottomAppearance)
                it.setBottomLeftCornerSize(bottomAppearance)
            }.build()
        }
    }
}
