/*
 * Creates a new cart for a rebook from the flow's Rebook arguments and wraps the Try outcome in
 * Msg.RebookCartResult. The shop comes from the original booking or order, and the request is
 * built by RebookHelper. If building the request throws, no cart is created, and the result is a
 * RebookException failure.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.common.trymonad.Try
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Deps
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Msg
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.RebookException
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs.Rebook
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs.Rebook.WithBookingOrder
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs.Rebook.WithCustomerBooking
import com.privovik.squire.screens.booking_flow_v3.booking.data.mappers.RebookHelper

internal suspend fun Deps.rebookCartInfoResult(): Msg {
  // Throws IllegalArgumentException to the caller when the args are not a Rebook, and that
  // exception is not caught here.
  require(bookingFlowArgs is Rebook)
  val rebook = bookingFlowArgs as Rebook
  val shop = when (rebook) {
    is WithCustomerBooking -> rebook.customerBooking.shop
    is WithBookingOrder -> rebook.bookingOrder.shop
  }
  // Can be null, and a null id is passed to the request builder.
  val customerId = currentCustomerRepository.currentCustomer()?.id
  return Msg.RebookCartResult(
    runCatching {
      RebookHelper.buildRebookCartRequest(rebook, customerId)
    }.fold(onSuccess = { request ->
      cartRepository.createCart(shop.id, request, false)
    }, onFailure = { e ->
      Try.Failure(RebookException(t = e))
    })
  )
}
