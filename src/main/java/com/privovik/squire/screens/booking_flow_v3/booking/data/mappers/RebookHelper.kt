/*
 * Turns a rebook request into a new cart request, and maps booking data onto the choose-time
 * screen and onto default services. buildRebookCartRequest branches on the two Rebook argument
 * kinds and builds one appointment request per previous appointment. Both branches keep the
 * appointment's barber, and only the first copies service ids. createChooseTimeScreen and
 * toDefaultService are separate mappers that share no state.
 */
package com.privovik.squire.screens.booking_flow_v3.booking.data.mappers

import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.squire.android.screens.Screens
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.cart.CartInfo
import com.privovik.squire.data.features.cart.api.CartRequest
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingFlowArgs
import com.privovik.squire.screens.booking_flow_v3.booking.data.BookingOrderSelection
import com.privovik.squire.screens.booking_flow_v3.choose_time.data.BookingChooseTimeFlowArgs

object RebookHelper {
    fun buildRebookCartRequest(
        args: BookingFlowArgs.Rebook,
        customerId: String?,
    ): CartRequest {
        // Both branches set bookedWithAnyBarber false and dateTime null on every appointment, so
        // each keeps its previous barber and no time is sent.
        return when (args) {
            is BookingFlowArgs.Rebook.WithBookingOrder -> {
                // Only a Booked order yields appointments. Any other order kind, or a null item
                // list, gives an empty list, so the request then carries no appointments.
                val appointments = (args.bookingOrder as? BookingOrder.Booked)?.apptItems.orEmpty().map { bookedItem ->
                    val barber = bookedItem.barber!!
                    // barberName holds the barber's id, and that id is what goes into barberId. A
                    // null barber on any item throws NullPointerException at the line above.
                    val barberName = barber.id
                    CartRequest.AppointmentRequest(
                        customerId = customerId,
                        barberId = barberName,
                        bookedWithAnyBarber = false,
                        dateTime = null,
                        services = bookedItem.services.map { service ->
                            val referenceId = service.referenceId
                            // A service without a referenceId makes require throw
                            // IllegalArgumentException, which aborts the whole request instead of
                            // dropping that one service.
                            require(referenceId != null)
                            CartRequest.ServiceIdRequest(serviceId = referenceId)
                        },
                    )
                }
                // A new cart is requested, marked with REBOOK.
                CartRequest(
                    tips = null,
                    appointments = appointments,
                    promoCode = null,
                    giftCard = null,
                    payments = null,
                    platform = "Branded Android",
                    isReservation = false,
                    isBookNoPay = false,
                    action = CartRequest.Action.REBOOK,
                )
            }
            is BookingFlowArgs.Rebook.WithCustomerBooking -> {
                // Each appointment of the customer booking maps to one request in the same order.
                // A null barber throws NullPointerException.
                val appointments = args.customerBooking.appointments.map { booked ->
                    val barber = booked.barber!!
                    val barberName = barber.id
                    CartRequest.AppointmentRequest(
                        customerId = customerId,
                        barberId = barberName,
                        bookedWithAnyBarber = false,
                        dateTime = null,
                        // An appointment of a customer booking names its services only: the backend's rebook fills them in.
                        services = null,
                    )
                }
                // The cart fields match the other branch, so the two branches differ only in their
                // appointment lists.
                CartRequest(
                    tips = null,
                    appointments = appointments,
                    promoCode = null,
                    giftCard = null,
                    payments = null,
                    platform = "Branded Android",
                    isReservation = false,
                    isBookNoPay = false,
                    action = CartRequest.Action.REBOOK,
                )
            }
        }
    }

    /**
     * Needs selection.shop, apptsInfo and every appointment's barberInfo and services to be
     * non-null. Any missing one throws NullPointerException, so call this only once the selection
     * is complete. Appointment order is kept.
     */
    fun createChooseTimeScreen(selection: BookingOrderSelection): SquireFragmentScreen<BookingChooseTimeFlowArgs> {
        return Screens.BookingV3.ChooseTime.flow(
            BookingChooseTimeFlowArgs(
                shop = selection.shop!!,
                appts = selection.apptsInfo!!.appts.map {
                    BookingChooseTimeFlowArgs.ApptInfo(
                        barberInfo = it.barberInfo!!,
                        services = it.services!!
                    )
                },
            )
        )
    }

    /**
     * Copies the order service's fields one to one, but takes currency from the shop argument. The
     * same order service mapped with two shops therefore differs only in currency.
     */
    fun toDefaultService(orderService: CartInfo.OrderInfo.OrderService, shop: Shop): Service.DefaultService {
        return Service.DefaultService(
            id = orderService.referenceId,
            name = orderService.name,
            description = orderService.description,
            order = orderService.order,
            category = orderService.category,
            isPrepaidOnly = orderService.isPrepaidOnly,
            currency = shop.currency,
            cost = orderService.cost,
            duration = orderService.duration
        )
    }
}
