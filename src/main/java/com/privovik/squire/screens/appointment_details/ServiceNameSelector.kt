/*
 * Returns a booking order service's name, callable like a function through invoke.
 */
package com.privovik.squire.screens.appointment_details

import com.privovik.squire.data.features.appointments.BookingOrder

object ServiceNameSelector {

    operator fun invoke(service: BookingOrder.Service) =
        service.name
}
