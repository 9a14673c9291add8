package com.privovik.common.presentation.fragments.bottom_sheet.logic

import com.privovik.common.presentation.fragments.bottom_sheet.appearance.BottomSheetAppearance

/**
 * Calls listener each time the sheet comes to rest in an appearance, with whether another
 * appearance is already pending. Returns the callback, for removing it from appearanceCallbacks.
 */
fun SquireBottomSheetBehavior<*>.addOnAppearanceChangedListener(
    listener: (appearance: BottomSheetAppearance, stillMoving: Boolean) -> Unit
): SquireBottomSheetBehavior.AppearanceCallback = object : SquireBottomSheetBehavior.AppearanceCallback {
    override fun onTransition(from: BottomSheetAppearance, to: BottomSheetAppearance, offset: Float) {}

    override fun onApply(currentAppearance: BottomSheetAppearance, animated: Boolean) {
        listener(currentAppearance, animated)
    }
}.also { appearanceCallbacks.add(it) }
