/*
 * Listens to bottom-sheet transitions and reports how far the sheet's root sits above the bottom
 * of the window, using the helper's reportBottomOffset. It reports only when a transition has a
 * static or hidden appearance at either end. The move between static and wrap-content height is
 * left out.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.StaticBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.WrapContentHeightBottomSheetAppearance

internal class AppearanceChangedOffsetListener(
    val helper: BookingAboutLocationAppearanceHelper,
    val location: IntArray,
    val callback: (offset: Int) -> Unit
) : (BottomSheetAppearance, BottomSheetAppearance, Float) -> Unit {
    override fun invoke(
        fromAppearance: BottomSheetAppearance,
        toAppearance: BottomSheetAppearance,
        offsetPixels: Float
    ) {
        val staticToWrapContent = fromAppearance is StaticBottomSheetAppearance && toAppearance is WrapContentHeightBottomSheetAppearance
        val wrapContentToStatic = fromAppearance is WrapContentHeightBottomSheetAppearance && toAppearance is StaticBottomSheetAppearance
        val hiddenToOrFromStatic = fromAppearance is StaticBottomSheetAppearance || toAppearance is StaticBottomSheetAppearance || fromAppearance is HiddenBottomSheetAppearance || toAppearance is HiddenBottomSheetAppearance
        // Example: static to hidden reports. Static to wrap-content fails the first test and
        // reports nothing. Wrap-content to wrap-content fails the last test and reports nothing.
        if (!staticToWrapContent && !wrapContentToStatic && hiddenToOrFromStatic) {
            BookingAboutLocationAppearanceHelper.reportBottomOffset(helper, location, callback)
        }
    }
}
