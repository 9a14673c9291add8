/*
 * Wraps a bottom-sheet appearance event as a value whose action replays it on a
 * SquireBottomSheetBehavior.AppearanceCallback, with Idle forwarding to onApply and Moving to
 * onTransition.
 */
package com.privovik.common.presentation.fragments.bottom_sheet.material

import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance
import com.privovik.common.presentation.fragments.bottom_sheet.logic.SquireBottomSheetBehavior

sealed class AppearanceNotification {
    /**
     * Invoking action(callback) delivers the event, so one notification can be handed to several
     * callbacks without type checks.
     */
    abstract val action: (SquireBottomSheetBehavior.AppearanceCallback) -> Unit

    data class Idle(val appearance: BottomSheetAppearance, val stillMoving: Boolean) :
        AppearanceNotification() {
        override val action: (SquireBottomSheetBehavior.AppearanceCallback) -> Unit =
            { it.onApply(appearance, stillMoving) }
    }

    data class Moving(
        val from: BottomSheetAppearance,
        val to: BottomSheetAppearance,
        val percent: Float
    ) :
        AppearanceNotification() {
        override val action: (SquireBottomSheetBehavior.AppearanceCallback) -> Unit =
            { it.onTransition(from, to, percent) }
    }
}
