/*
 * Books the appointments in a BookingInfo and turns the outcome into a BookingOrderResult message.
 * It first writes the selection into the existing cart. It then either adds the customer to a
 * waiting list or checks the cart out, depending on the current appointment's time info. Effects
 * hooks bracket the work: onBookingStarted comes first, then onBookingSucceeded and a consent
 * update on success, or onBookingFailed on failure. Exceptions from the null checks, getOrThrow
 * and the requests are caught and returned as a Failure instead of being thrown.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.common.trymonad.Try
import com.privovik.common.trymonad.getOrThrow
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.cart.toBookedOrder
import com.privovik.squire.data.features.cart.toCartCheckoutRequest
import com.privovik.squire.data.features.cart.toCartRequest
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Deps
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Effects
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Msg
import com.privovik.squire.screens.booking_flow_v3.booking.BookingFlow.Msg.BookingOrderResult
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingInfo
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.booking.data.mappers.AppointmentRequestMapper

import timber.log.Timber

internal suspend fun Deps.bookAppointment(
  info: BookingInfo
): Msg {
  return try {

    // True only for two or more appointments, for example apptCount 2; it is passed to updateCart.
    val multiple = info.orderSelection.apptCount > 1

    // Runs before the shop and cart checks, so a missing shop still gets onBookingStarted and then
    // onBookingFailed from the catch block.
    Effects.onBookingStarted(info)

    val shop = info.orderSelection.shop
      ?: throw NullPointerException("shop must not be null")

    val cartId = info.cartInfo?.cartId
      ?: throw NullPointerException("cartId must not be null")

    // A null customer leaves customerId null, and that null is passed into the cart request
    // only.
    val customerId = currentCustomerRepository.getCustomer()?.id

    val cartRequestV3 = info.toCartRequest(customerId = customerId, isReservation = true)

    // getOrThrow turns a failed update into an exception, so neither the waiting list nor checkout
    // runs after it.
    cartRepository.updateCart(shop.id, cartId, cartRequestV3, multiple).getOrThrow()

    if (info.orderSelection.currentAppt?.timeInfo is BookingOrderSelection.SelectedTimeInfo.WaitingList) {

      val request = AppointmentRequestMapper.createAddToWaitingListRequest(info)
      val list = waitingListsRepository.addToWaitingList(request)

      // A failed add calls onBookingFailed and returns its own failure without reaching the catch
      // block. A success value that is not a BookingOrder.WaitingList fails the cast and is
      // handled by the catch block.
      val order = when (list) {
        is Try.Success -> list.value
        is Try.Failure -> {
          Effects.onBookingFailed(info)
          return BookingOrderResult(list)
        }
      } as BookingOrder.WaitingList

      Effects.onBookingSucceeded(info)

      // The waiting-list path takes the customer id from the returned order's paying customer, not
      // from the current customer.
      Effects.updateScheduledAppointmentConsent(
        consentRepository,
        info.orderSelection.shop ?: throw NullPointerException("shop must not be null"),
        info.agreements ?: throw NullPointerException("agreements must not be null"),
        order.payingCustomer?.id
      )

      return BookingOrderResult(list)
    }

    val checkoutRequestV3 = info.toCartCheckoutRequest(cartId = cartId)

    val checkoutResult =
      cartRepository.cartApi.checkout(shop.id, cartId, checkoutRequestV3)

    // Maps only the success value to a booked order and keeps the checkout error unchanged.
    val result = when (checkoutResult) {
      is Try.Success -> Try.Success(checkoutResult.value.toBookedOrder())
      is Try.Failure -> Try.Failure(checkoutResult.error)
    }

    val booking = result.getOrThrow()


    // if not waiting list
    Effects.onBookingSucceeded(info)

    // The customer is fetched again here, so a null customer passes a null id.
    Effects.updateScheduledAppointmentConsent(
      consentRepository,
      info.orderSelection.shop ?: throw NullPointerException("shop must not be null"),
      info.agreements ?: throw NullPointerException("agreements must not be null"),
      currentCustomerRepository.getCustomer()?.id
    )

    BookingOrderResult(Try.Success(booking))
  } catch (e: Exception) {
    Timber.d("booking failed", e)
    Effects.onBookingFailed(info)
    BookingOrderResult(Try.Failure(e))
  }
}
