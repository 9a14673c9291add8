/*
 * Expands the service card at a given point into an animated info view. The widget is filled with
 * the item and laid out while invisible, so its showing animator and new card height can be read,
 * and is then hidden again. If the grown card would end below the list's safe bottom edge, the
 * list first gets extra bottom padding and smoothly scrolls up, and the overlay is placed at the
 * shifted point. OnServiceInformationShown is dispatched before the animation starts, and the
 * function returns once the animation ends.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.privovik.common.Point
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.ServicePoint
import com.privovik.squireui.utils.awaitAnimatorEnd
import com.privovik.squireui.utils.awaitNextLayout
import com.privovik.squireui.utils.awaitScrollEnd
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.ServiceWidget

internal suspend fun BookingChooseServiceFragment.showServiceInfo(
    point: ServicePoint,
    hasHeader: Boolean,
) {
    binding.touchableView.isVisible = true
    val animatableView = binding.animatableServiceView
    bindServiceItem(point.item)
    binding.animatableServiceView.isInvisible = true
    animatableView.awaitNextLayout()
    val animator = animatableView.getShowingInfoAnimator()
    val resultAnimator = animator.animator
    binding.animatableServiceView.isGone = true
    val pos = IntArray(2)
    binding.chooseServiceList.getLocationInWindow(pos)
    // Gives how far the expanded card's bottom would fall below the list's bottom, in window
    // coordinates. For example, a list with top 100 and height 800 ends at 900, so a card at y 700
    // growing to 300 gives 100.
    val expectedEndY =
        point.point.y +
            animator.newCardHeight -
            (
                binding.chooseServiceList.height +
                    pos[1]
                )
    val listPaddingBottom = if (hasHeader) this.listPaddingBottom else 0
    val safeInfoViewMargin = bottomMarginForInfoView.value
    // The list has to scroll when the expanded card would end below the safe bottom margin
    val mustScrollList = expectedEndY > -safeInfoViewMargin - listPaddingBottom
    // Continuing the example with a margin of 40, no header and selectedIndex 0, 100 is greater
    // than -40, so the list scrolls by 140.
    val neededScrollOffset = if (mustScrollList) {
        expectedEndY + safeInfoViewMargin + listPaddingBottom + selectedIndex
    } else {
        0
    }
    if (mustScrollList) {
        with(binding.chooseServiceList) {
            // The extra bottom padding gives the list room to scroll even when its content ends
            // near the bottom, and the layout wait lets the padding apply before the scroll
            // starts.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                neededScrollOffset + this@showServiceInfo.listPaddingBottom + bottomMarginForInfoView.value + selectedIndex
            )
            awaitNextLayout()
            smoothScrollBy(0, neededScrollOffset)
            awaitScrollEnd()
        }
    }
    // The card moved up with the scrolled content, so its y is reduced by the same offset.
    val p = if (mustScrollList) {
        ServicePoint(point.item, Point(point.point.x, point.point.y - neededScrollOffset))
    } else {
        point
    }
    positionOverlay(point = p.point)
    animatableView.isSelected = true
    animatableView.state = ServiceWidget.State.Idle()
    animatableView.awaitNextLayout()

    dispatchMessage(BookingChooseService.Msg.OnServiceInformationShown)

    resultAnimator.start()
    resultAnimator.awaitAnimatorEnd()
}
