/*
 * Maps bottom-sheet appearance events to a scrim fraction and applies it through applyScrimInfo.
 * The scrim deepens as the sheet grows to wrap-content height and fades when the sheet goes to
 * static or hidden. The fraction runs opposite to the button fraction: 0 for static and hidden, 1
 * for wrap-content. The holder it writes is created for it alone in the helper's init, so the
 * button logic never reads it.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import android.widget.FrameLayout
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.StaticBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.common.presentation.fragments.bottom_sheet.scrim.ScrimInfo
import kotlin.jvm.internal.Ref

class ScrimInfoSwipingCallback(
    private val offsetFraction: Ref.ObjectRef<Float?>,
    private val behavior: SquireBottomSheetBehavior<FrameLayout>,
    private val unscrimmedInfo: ScrimInfo,
    private val scrimmedInfo: ScrimInfo
): SquireBottomSheetBehavior.AppearanceCallback {
    override fun onTransition(
        fromAppearance: BottomSheetAppearance,
        toAppearance: BottomSheetAppearance,
        offsetPercent: Float
    ) {
        val fraction = when {
            // Static to wrap-content: an offsetPercent of 0.25 gives 0.25, a quarter of the themed
            // opacity.
            fromAppearance is StaticBottomSheetAppearance && toAppearance is WrapContentHeightBottomSheetAppearance -> {
                offsetPercent
            }
            fromAppearance is WrapContentHeightBottomSheetAppearance && toAppearance is StaticBottomSheetAppearance -> {
                1 - offsetPercent
            }
            // Other transitions touching static keep the scrim off. These checks come before the
            // hidden ones, so static to hidden yields 0.
            fromAppearance is StaticBottomSheetAppearance -> {
                0f
            }
            toAppearance is StaticBottomSheetAppearance -> {
                0f
            }
            // Towards hidden the fraction follows offsetPercent, and away from hidden it is
            // inverted. For example, hidden to wrap-content at 0.25 gives 0.75.
            toAppearance is HiddenBottomSheetAppearance -> {
                offsetPercent
            }
            fromAppearance is HiddenBottomSheetAppearance -> {
                1 - offsetPercent
            }
            else -> {
                // Transitions with no static or hidden end leave the scrim as it was.
                return
            }
        }
        offsetFraction.element = fraction
        applyScrimInfo(offsetFraction, behavior, unscrimmedInfo, scrimmedInfo)
    }

    override fun onAppearanceChanged(appearance: BottomSheetAppearance, shown: Boolean) {
        // Settled appearances other than these three return early and keep the previous scrim.
        val fraction = when (appearance) {
            is StaticBottomSheetAppearance -> {
                0f
            }
            is WrapContentHeightBottomSheetAppearance -> {
                1f
            }
            is HiddenBottomSheetAppearance -> {
                0f
            }
            else -> return
        }
        offsetFraction.element = fraction
        applyScrimInfo(offsetFraction, behavior, unscrimmedInfo, scrimmedInfo)
    }
}
