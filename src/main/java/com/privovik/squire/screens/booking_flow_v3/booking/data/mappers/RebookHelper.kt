package com.privovik.squire.screens.booking_flow_v3.booking.data.mappers

import com.privovik.common.presentation.navigation.SquireFragmentScreen
import com.privovik.squire.android.screens.Screens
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
        customerId: String,
    ): CartRequest {
        // Both Rebook variants build the same cart shape, one appointment per booked item in
        // source order. An empty list still yields a request with no appointments.
        return when (args) {
            is BookingFlowArgs.Rebook.WithBookingOrder -> {
                val appointments = args.booking.bookedItems.map { bookedItem ->
                    val barber = bookedItem.barber!!
                    val barberName = barber.name
                    CartRequest.AppointmentRequest(
                        customerId = customerId,
                        barberId = barberName,
                        expressMode = false,
                        itemId = null,
                        services = bookedItem.services.map { service ->
                            val referenceId = service.referenceId
                            // require throws IllegalArgumentException when a service has no
                            // referenceId, aborting the whole rebook request. It also smart-casts
                            // referenceId to non-null for ServiceIdRequest.
                            require(referenceId != null)
                            CartRequest.ServiceIdRequest(referenceId = referenceId)
                        },
                        extraInfo = null
                    )
                }
                // id is null so a new cart is requested, marked with REBOOK.
                CartRequest(
                    id = null,
                    appointments = appointments,
                    deals = null,
                    tipAmount = null,
                    contactInfo = null,
                    orderKind = "Branded Android",
                    expressMode = false,
                    multiBook = false,
                    requestedAction = CartRequest.Action.REBOOK,
                )
            }
            is BookingFlowArgs.Rebook.WithCustomerBooking -> {
                val appointments = args.booking.appointments.map { booked ->
                    val barber = booked.barber!!
                    val barberName = barber.name
                    CartRequest.AppointmentRequest(
                        customerId = customerId,
                        barberId = barberName,
                        expressMode = false,
                        itemId = null,
                        services = booked.services.map { service ->
                            val referenceId = service.referenceId
                            require(referenceId != null)
                            CartRequest.ServiceIdRequest(referenceId = referenceId)
                        },
                        extraInfo = null
                    )
                }
                CartRequest(
                    id = null,
                    appointments = appointments,
                    deals = null,
                    tipAmount = null,
                    contactInfo = null,
                    orderKind = "Branded Android",
                    expressMode = false,
                    multiBook = false,
                    requestedAction = CartRequest.Action.REBOOK,
                )
            }
        }
    }

    /**
     * shop, apptsInfo and each appointment's barberInfo and times must be non-null, or this throws
     * before any screen is created.
     */
    fun createChooseTimeScreen(selection: BookingOrderSelection): SquireFragmentScreen {
        return Screens.BookingV3.ChooseTime.flow(
            BookingChooseTimeFlowArgs(
                shop = selection.shop!!,
                appts = selection.apptsInfo!!.appts.map {
                    BookingChooseTimeFlowArgs.ApptInfo(
                        barberInfo = it.barberInfo!!,
                        times = it.times!!
                    )
                },
                rebook = selection.kind == 1,
                prePayment = false
            )
        )
    }

    /**
     * currency comes from the shop, and the order service's cost becomes price.
     */
    fun toDefaultService(orderService: CartInfo.OrderInfo.OrderService, shop: Shop): Service.DefaultService {
        return Service.DefaultService(
            refId = orderService.referenceId,
            name = orderService.name,
            description = orderService.description,
            displayOrder = orderService.displayOrder,
            category = orderService.category,
            prepaidOnly = orderService.prepaidOnly,
            currency = shop.currency,
            price = orderService.cost,
            duration = orderService.duration
        )
    }
}
