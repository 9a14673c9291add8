package com.privovik.common.presentation.fragments.bottom_sheet.logic

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.squirecutzconnect.R

sealed class RoundedCornersType {
    /** Rounded top corners in every position. */
    class AlwaysRounded : RoundedCornersType()

    /** Square corners when an expanded sheet reaches its top, rounded elsewhere. */
    object SquareOnTop : RoundedCornersType()
}

/**
 * Clips the sheet's content to rounded top corners; the radius follows the appearances and is
 * blended while the sheet moves between two of them.
 */
internal class RoundedCornersLogic(private val contentProvider: () -> View?) : SquireBottomSheetBehavior.AppearanceCallback {

    override fun onTransition(from: BottomSheetAppearance, to: BottomSheetAppearance, offset: Float) {
        apply(roundness(from) + (roundness(to) - roundness(from)) * offset)
    }

    override fun onApply(currentAppearance: BottomSheetAppearance, animated: Boolean) {
        apply(roundness(currentAppearance))
    }

    private fun apply(roundness: Float) {
        val view = contentProvider() ?: return
        val radius = view.resources.getDimension(R.dimen.bottom_sheet_corner_radius) * roundness
        view.outlineProvider = TopCornersOutline(radius)
        view.clipToOutline = true
    }

    private class TopCornersOutline(val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The rectangle reaches one radius below the view, so only the top corners round.
            outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
        }
    }

    companion object {
        fun roundness(appearance: BottomSheetAppearance): Float =
            if (appearance is ExpandedBottomSheetAppearance && appearance.roundedCornersType is RoundedCornersType.SquareOnTop) 0f else 1f
    }
}
