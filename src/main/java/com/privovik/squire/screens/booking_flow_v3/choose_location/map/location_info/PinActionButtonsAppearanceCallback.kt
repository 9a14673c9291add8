/*
 * Maps bottom-sheet appearance events to a button fraction, stores it in the shared holder and
 * calls updateButtonTranslation. This lets the action buttons follow the sheet as it moves between
 * static and wrap-content height. A fraction of 1 stands for static and 0 for wrap-content, and
 * transitions between the two interpolate from offsetPercent. The insets and layout listeners
 * share the holder and reuse the latest fraction.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.StaticBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.squire.databinding.FragmentBookingAboutLocationBinding
import kotlin.jvm.internal.Ref

class PinActionButtonsAppearanceCallback(
    private val fractionHolder: Ref.ObjectRef<Float?>,
    private val binding: FragmentBookingAboutLocationBinding,
    private val bottomInsetHolder: Ref.IntRef,
) : SquireBottomSheetBehavior.AppearanceCallback {
    override fun onTransition(
        fromAppearance: BottomSheetAppearance,
        toAppearance: BottomSheetAppearance,
        offsetPercent: Float
    ) {
        val fraction = when {
            fromAppearance is StaticBottomSheetAppearance && toAppearance is WrapContentHeightBottomSheetAppearance -> {
                // Static to wrap-content: an offsetPercent of 0.25 gives 0.75, which falls towards
                // 0 as the sheet grows.
                1 - offsetPercent
            }
            fromAppearance is WrapContentHeightBottomSheetAppearance && toAppearance is StaticBottomSheetAppearance -> {
                offsetPercent
            }
            // Any other transition that leaves or enters the static appearance keeps the full
            // fraction of 1.
            fromAppearance is StaticBottomSheetAppearance -> {
                1f
            }
            toAppearance is StaticBottomSheetAppearance -> {
                1f
            }
            else -> {
                // Transitions with no static end leave both the holder and the buttons untouched.
                return
            }
        }
        fractionHolder.element = fraction
        updateButtonTranslation(fractionHolder, binding, bottomInsetHolder)
    }

    override fun onAppearanceChanged(appearance: BottomSheetAppearance, shown: Boolean) {
        // Settled appearances other than static and wrap-content, such as hidden, keep the
        // previous fraction.
        val fraction = when (appearance) {
            is StaticBottomSheetAppearance -> 1f
            is WrapContentHeightBottomSheetAppearance -> 0f
            else -> return
        }
        fractionHolder.element = fraction
        updateButtonTranslation(fractionHolder, binding, bottomInsetHolder)
    }
}
