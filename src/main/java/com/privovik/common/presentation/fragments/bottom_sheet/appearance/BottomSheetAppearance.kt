package com.privovik.common.presentation.fragments.bottom_sheet.appearance

import com.privovik.common.presentation.fragments.bottom_sheet.logic.RoundedCornersType
import com.privovik.common.presentation.fragments.bottom_sheet.material.SquireBottomSheetAppearanceLogic.BehaviorInfo
import kotlin.math.max

/**
 * A resting position of a bottom sheet. The appearance logic measures the sheet's content and asks
 * each appearance where the sheet's top edge goes.
 */
abstract class BottomSheetAppearance {

    /** Corners while the sheet rests in this appearance. */
    open val roundedCornersType: RoundedCornersType get() = RoundedCornersType.AlwaysRounded()

    /** The sheet's top in its parent, given the parent's sizes and the content's wrapped height. */
    abstract fun top(info: BehaviorInfo, contentHeight: Int): Int
}

/** Below the bottom edge; reaching it reports the hidden state when the sheet is hideable. */
object HiddenBottomSheetAppearance : BottomSheetAppearance() {
    override fun top(info: BehaviorInfo, contentHeight: Int): Int = info.height
}

/** As tall as the content, never above the top inset. */
class WrapContentHeightBottomSheetAppearance : BottomSheetAppearance() {
    override fun top(info: BehaviorInfo, contentHeight: Int): Int =
        max(info.height - contentHeight, info.defaultTopInset)

    override fun equals(other: Any?): Boolean = other is WrapContentHeightBottomSheetAppearance

    override fun hashCode(): Int = javaClass.hashCode()
}

/** A fixed visible height (px), whatever the content's height. */
data class StaticBottomSheetAppearance(val height: Int) : BottomSheetAppearance() {
    override fun top(info: BehaviorInfo, contentHeight: Int): Int =
        max(info.height - height, info.defaultTopInset)
}

/** Up to extraTopOffset from the parent's top (the top inset by default), whatever the content. */
class ExpandedBottomSheetAppearance(
    override val roundedCornersType: RoundedCornersType = RoundedCornersType.SquareOnTop,
    val extraTopOffset: (BehaviorInfo) -> Int = { it.defaultTopInset },
) : BottomSheetAppearance() {
    override fun top(info: BehaviorInfo, contentHeight: Int): Int = extraTopOffset(info)
}
