/*
 * Reports the sheet's bottom offset through the helper once the sheet settles in the static or
 * hidden appearance. Other appearances, and the shown flag, are ignored.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map.location_info

import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.HiddenBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.StaticBottomSheetAppearance

internal class AppearanceShownOffsetListener(
    val helper: BookingAboutLocationAppearanceHelper,
    val location: IntArray,
    val callback: (offset: Int) -> Unit
) : (BottomSheetAppearance, Boolean) -> Unit {
    override fun invoke(newAppearance: BottomSheetAppearance, shown: Boolean) {
        if (newAppearance is StaticBottomSheetAppearance || newAppearance is HiddenBottomSheetAppearance) {
            // The same location array is passed on each call and is filled by getLocationInWindow,
            // so it serves as a reusable buffer rather than holding a result.
            BookingAboutLocationAppearanceHelper.reportBottomOffset(helper, location, callback)
        }
    }
}
