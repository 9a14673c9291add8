/*
 * Chooses light or dark status bar icons from the background of the expanded bottom sheet. Callers
 * keep the fragments list ordered with the topmost sheet last and register appearanceCallback, and
 * any event involving an expanded appearance recomputes the state. A sheet counts as expanded when
 * its root sits at the top of its window. Only a fully opaque background is judged; otherwise the
 * primary window's state is restored.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.utils

import android.graphics.Color
import android.view.Window
import com.privovik.common.presentation.fragments.bottom_sheet.BottomSheetWrapperFragment
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.appearance.ExpandedBottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior
import com.privovik.squireui.utils.restoreStatusBarLightState
import com.privovik.squireui.utils.setStatusBarLight
import kotlin.math.pow

internal class AutoStatusBarLightStateHelper(private val primaryWindow: Window) {

    val appearanceCallback = object : SquireBottomSheetBehavior.AppearanceCallback {
        override fun onTransition(
            fromAppearance: BottomSheetAppearance,
            toAppearance: BottomSheetAppearance,
            percent: Float
        ) {
            if (fromAppearance is ExpandedBottomSheetAppearance ||
                toAppearance is ExpandedBottomSheetAppearance
            ) updateStatusBarAppearance()
        }

        override fun onApply(appearance: BottomSheetAppearance, stillMoving: Boolean) {
            if (appearance is ExpandedBottomSheetAppearance) updateStatusBarAppearance()
        }
    }
    /**
     * Order matters here, because findLast and last() treat the final element as the topmost
     * sheet.
     */
    val fragments = arrayListOf<BottomSheetWrapperFragment<*, *, *>>()

    fun updateStatusBarAppearance() {
        val expandedFragment = fragments.findLast {
            val view = it.sheetRoot ?: return@findLast false

            // The fragment's locationOnScreen array is reused as the buffer that
            // getLocationInWindow overwrites.
            val location = it.locationOnScreen
            view.getLocationInWindow(location)
            location[1] == 0 // At the top of the window
        }
        val isLight = if (expandedFragment == null) {
            null
        } else {
            // Converts each sRGB channel to linear, so 0.5 becomes ((0.5 + 0.055) / 1.055)^2.4 ≈
            // 0.214.
            fun Double.linearize(): Double {
                val x = this
                return if (x <= 0.03928) {
                    x / 12.92
                } else {
                    ((x + 0.055) / 1.055).pow(2.4)
                }
            }

            val colorInt = expandedFragment.backgroundColor.resolve(expandedFragment.requireContext())
            // Relative luminance above 0.179 counts as light, so mid grey at 0.5 per channel gives
            // about 0.214 and is light. Any alpha below 0xFF yields null.
            if (Color.alpha(colorInt) != 0xFF) null else
                arrayOf(
                    Color.red(colorInt) / 255.0,
                    Color.green(colorInt) / 255.0,
                    Color.blue(colorInt) / 255.0
                )
                    .map { it.linearize() }
                    .let { (r, g, b) -> r * 0.2126 + g * 0.7152 + b * 0.0722 }
                    .let { it > 0.179 }
        }
        if (isLight == null) {
            restoreStatusBarLightState(primaryWindow)
        } else {
            // The flag goes to the last fragment's window, which is not necessarily the matched
            // fragment's.
            fragments.last().window?.let { setStatusBarLight(it, isLight) }
        }
    }
}
