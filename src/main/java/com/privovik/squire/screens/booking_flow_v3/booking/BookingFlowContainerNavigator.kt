/*
 * Navigator bound to the booking flow's main child container.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.common.presentation.navigation.SquireAppNavigator
import com.privovik.squirecutzconnect.R

class BookingFlowContainerNavigator(
  private val bookingFragment: BookingFlowFragment
) : SquireAppNavigator(
  bookingFragment,
  R.id.container,
  true
) {

  /**
   * A back request at the activity level becomes a BookingFlowCancelled message dispatched to the
   * owning fragment.
   */
  override fun activityBack() {
    bookingFragment.dispatchMessage(
      BookingFlow.Msg.BookingFlowCancelled
    )
  }
}
