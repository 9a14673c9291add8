/*
 * Describes a bottom-sheet scrim as a color plus a separate opacity, with touch blocking
 * defaulting to true whenever opacity is above zero.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.scrim

import android.content.Context
import com.privovik.resources.Color
import com.privovik.squirecutzconnect.R

data class ScrimInfo(
    val color: Color,
    val opacity: Float,
    val blocksInteractionBelow: Boolean = opacity > 0f
) {
    companion object {
        fun createThemed(context: Context): ScrimInfo {
            val color = Color.ThemeColor(R.attr.squireColorBackgroundScrim)
            // The theme color's alpha becomes the opacity, so alpha 128 gives 128/255 ≈ 0.50,
            // while the color itself is wrapped with alpha 1f.
            return ScrimInfo(
                color = Color.AlphaColor(1f, color),
                opacity = android.graphics.Color.alpha(color.resolve(context)) / 255f
            )
        }

        /**
         * Blocking is passed in explicitly because at zero opacity the default would be false.
         */
        fun createTransparent(blocksInteractionBelow: Boolean): ScrimInfo =
            ScrimInfo(
                color = Color.PlainColor(0),
                opacity = 0f,
                blocksInteractionBelow = blocksInteractionBelow
            )
    }
}
