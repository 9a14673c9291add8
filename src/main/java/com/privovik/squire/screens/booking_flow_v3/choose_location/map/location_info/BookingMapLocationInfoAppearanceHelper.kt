/*
 * Turns a stored fraction into visual state: a scrim whose opacity scales with the fraction, and
 * an upward shift of the action buttons. Both functions return early while the holder is still
 * null, so nothing changes before the first appearance event.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import android.widget.FrameLayout
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import com.privovik.squire.databinding.FragmentBookingAboutLocationBinding
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

fun applyScrimInfo(
    fractionHolder: Ref.ObjectRef<Float?>,
    behavior: SquireBottomSheetBehavior<FrameLayout>,
    unscrimmedInfo: ScrimInfo,
    scrimmedInfo: ScrimInfo
) {
    val fraction = fractionHolder.element ?: return

    // Zero uses the unscrimmed info as it is. Any other value scales the themed opacity; for
    // example, 0.6 opacity at fraction 0.5 gives 0.3.
    val newScrimInfo = if (fraction == 0f) {
        unscrimmedInfo
    } else {
        ScrimInfo(
            color = scrimmedInfo.color,
            opacity = scrimmedInfo.opacity * fraction,
            blocksInteractionBelow = scrimmedInfo.blocksInteractionBelow
        )
    }
    behavior.setScrimInfo(newScrimInfo)
}

fun updateButtonTranslation(
    fractionHolder: Ref.ObjectRef<Float?>,
    binding: FragmentBookingAboutLocationBinding,
    bottomInsetHolder: Ref.IntRef,
) {
    // move the buttons according to the changing size of the content area
    val offsetFraction = fractionHolder.element ?: return
    val boundingHeight = binding.root.measuredHeight
    // A root shorter than the padding leaves the buttons at rest instead of moving them.
    if (boundingHeight < bottomInsetHolder.element) {
        binding.btnActions.translationY = 0f
    } else {
        // Example: 1200 px measured height, 300 px padding and fraction 0.5 give translationY
        // -450.
        val translatedDistance = (boundingHeight - bottomInsetHolder.element) * offsetFraction
        binding.btnActions.translationY = -translatedDistance.roundToInt().toFloat()
    }
}
