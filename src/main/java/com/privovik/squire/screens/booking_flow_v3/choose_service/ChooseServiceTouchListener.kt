/*
 * Handles touches for the choose-service screen in two modes. Mode 0 turns an ACTION_UP on the
 * service list into a hit test against each visible service widget's info icon. A hit dispatches
 * OnServiceInfoClicked with the service and the widget's top-left point. A miss hides any service
 * info that is shown and then dispatches OnServiceInformationHidden. Any other mode minimizes the
 * category filter when it is visible. Every touch is consumed.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.privovik.common.Point
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.BookingChooseServiceAvailableServiceItem
import com.privovik.squire.screens.booking_flow_v3.choose_service.adapter.ServiceWidget
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.ServicePoint
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.saveIfChanged
import com.privovik.squireui.list.SquireUniqueListItem
import com.privovik.squireui.utils.awaitAnimatorEnd
import kotlinx.coroutines.launch

internal class ChooseServiceTouchListener(
    private val fragment: BookingChooseServiceFragment,
    private val mode: Int,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (mode) {
            // Touches on the service list: show the info of the service whose info icon was hit.
            0 -> {
                val locationX = IntArray(2)

                // Shifts the event by the root view's window position, so x and y are compared
                // against the icon rects in that shifted frame.
                fragment.binding.root.getLocationInWindow(locationX)
                event.offsetLocation(
                    /* deltaX = */ locationX[0].toFloat(),
                    /* deltaY = */ locationX[1].toFloat()
                )

                // Only ACTION_UP is hit-tested. Down and move events fall through to the final
                // return and are consumed.
                if (event.action == MotionEvent.ACTION_UP) {
                    val itemCount = fragment.binding.chooseServiceList.adapter.itemCount
                    var i = 0
                    var clickedWidget: ServiceWidget? = null

                    // Scans adapter positions in order and stops at the first widget whose info
                    // icon contains the touch. The service whose info is already shown is skipped.
                    while (i < itemCount) {
                        val listItemAtPosition = fragment.binding.chooseServiceList.adapter.items[i] as SquireUniqueListItem
                        val adapterItemUniqueId: String? = listItemAtPosition.uniqueKey
                        val currentServicePoint = fragment.viewDataWrappers[fragment.binding.animatableServiceView.id]?.value
                        val selectedItemUniqueId = currentServicePoint?.item?.uniqueKey

                        if (adapterItemUniqueId != selectedItemUniqueId) {
                            // Positions that are not laid out have no view holder, so only
                            // on-screen widgets can match.
                            val viewHolder = fragment.binding.chooseServiceList.findViewHolderForAdapterPosition(i)
                            val serviceWidget: ServiceWidget? = viewHolder?.itemView as? ServiceWidget

                            if (serviceWidget != null) {
                                val iconRect = serviceWidget.getInfoIconRect()
                                // The bounds check is inclusive on all four edges of the icon
                                // rect.
                                if (iconRect.left <= event.x.toInt() && event.x.toInt() <= iconRect.right &&
                                    iconRect.top <= event.y.toInt() && event.y.toInt() <= iconRect.bottom
                                ) {
                                    clickedWidget = serviceWidget
                                    break
                                }
                            }
                        }

                        i++
                    }

                    // No info icon was hit: fold and hide the shown service info, if any, and
                    // give the list its touches back.
                    if (clickedWidget == null) {
                        // The hide animation runs only when saveIfChanged reports true for
                        // clearing the saved point. A tap with nothing shown does nothing.
                        if (saveIfChanged(
                                fragment.binding.animatableServiceView.id,
                                null,
                                fragment.viewDataWrappers
                            )) {
                            // Runs in the view lifecycle scope. Both views are hidden and the
                            // message is dispatched only after the animator ends.
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                fragment.binding.animatableServiceView.getHidingInfoAnimator().apply { start() }.awaitAnimatorEnd()
                                fragment.binding.animatableServiceView.isVisible = false
                                fragment.binding.touchableView.isVisible = false
                                fragment.dispatchMessage(BookingChooseService.Msg.OnServiceInformationHidden)
                            }
                        }

                        return true
                    }

                    // After the break, i still holds the matched position. The item there is
                    // assumed to be an available-service item.
                    val chooseServiceService =
                        fragment.binding.chooseServiceList.adapter.items[i] as BookingChooseServiceAvailableServiceItem

                    val topLeftPoint: Point = clickedWidget.getTopLeftPoint()
                    val servicePoint = ServicePoint(chooseServiceService, topLeftPoint)
                    // The render saves the point it shows; the same point shown already is not shown again.
                    val hasNewSavedValue = servicePoint != fragment.viewDataWrappers[fragment.binding.animatableServiceView.id]?.value

                    if (!hasNewSavedValue) {
                        return true
                    }

                    // Only the message is sent here. The point is saved when the render shows it.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.dispatchMessage(BookingChooseService.Msg.OnServiceInfoClicked(servicePoint))
                    }
                }
            }
            // Touches outside the category filter: close it when it is shown.
            else -> {
                // The filter is minimized only when it is visible.
                if (event.action == MotionEvent.ACTION_UP) {
                    if (fragment.binding.animatableCategoriesFilterView.visibility == View.VISIBLE) {
                        fragment.binding.animatableCategoriesFilterView.minimize(CategoryFilterOutsideTouchAction(fragment))
                    }
                }
            }
        }

        // Returning true consumes every touch, including those not acted on.
        return true
    }
}
