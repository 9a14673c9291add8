/*
 * Swaps the floating service card over to a new service in three ordered steps. It deselects the
 * card and waits for its hiding animation to end, rebinds and repositions the overlay for the new
 * item, then reselects it in the idle state and plays the showing animation after layout.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.ServiceWidget
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.ServicePoint
import com.privovik.squireui.utils.awaitAnimatorEnd
import com.privovik.squireui.utils.awaitNextLayout

internal suspend fun BookingChooseServiceFragment.hideOldAndShowNewServiceInfo(
    point: ServicePoint
) {
    binding.animatableServiceView.apply {
        isSelected = false
        getHidingInfoAnimator().apply { start() }.awaitAnimatorEnd()
    }
    bindServiceItem(point.item)
    positionOverlay(point.point)
    binding.animatableServiceView.apply {
        isSelected = true
        state = ServiceWidget.State.Idle()
        awaitNextLayout()
        getShowingInfoAnimator().animator.apply { start() }.awaitAnimatorEnd()
    }
}
