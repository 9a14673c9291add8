/*
 * Sizes the animating service widget to match a real available-service row, after the list has
 * laid out. The lazy sequence stops at the first available-service item whose index gives a
 * non-null result from chooseServiceList.I. That result's a supplies the width and height.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceAvailableServiceItem
import com.privovik.squireui.utils.awaitNextLayout

suspend fun BookingChooseServiceFragment.updateAnimatableServiceWidgetSize() {
    val binding = this.binding

    awaitNextLayout(binding.chooseServiceList)
    val blockType = binding.chooseServiceList.adapter.items.asSequence()
        .mapIndexedNotNull { index, item ->
            when (item) {
                is BookingChooseServiceAvailableServiceItem -> {
                    binding.chooseServiceList.I(index)
                }
                else -> null
            }
        }.firstOrNull()

    // Both outcomes are reported with a message: OnServiceWidgetNeedsMeasure when nothing matched,
    // and OnServiceWidgetMeasured after the new layout params are applied.
    if (blockType == null) {
        d10.e.a.e("could not measure block, can not find needed item")
        dispatchMessage(BookingChooseService.Msg.OnServiceWidgetNeedsMeasure)
    } else {
        val inPixels = binding.animatableServiceView
        val layoutParams = inPixels.layoutParams.apply {
            width = blockType.a.width
            height = blockType.a.height
        }
        inPixels.layoutParams = layoutParams

        dispatchMessage(BookingChooseService.Msg.OnServiceWidgetMeasured)
    }
}
