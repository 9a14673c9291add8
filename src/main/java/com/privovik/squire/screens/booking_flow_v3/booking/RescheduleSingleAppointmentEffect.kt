/*
 * Reschedules one appointment by converting the chosen shop time to UTC, sending it through the
 * appointments API, and wrapping the response in a result message for the booking flow.
 */
package com.privovik.squire.screens.booking_flow_v3.booking

import com.privovik.common.time.ShopDateTime
import com.privovik.common.time.UtcDateTime
import com.privovik.squire.data.features.appointments.api.UpdateSingleApptRequest
import java.time.ZoneId

internal suspend fun BookingFlow.Deps.rescheduleSingleAppointment(
    appointmentId: String,
    time: ShopDateTime
): BookingFlow.Msg.SingleApptRescheduleResult {
    // The new start time is sent to the API in UTC
    val utcTime = UtcDateTime(time.toInstant().atZone(ZoneId.of("UTC")))
    val request = UpdateSingleApptRequest(utcTime)
    // The third argument is a fixed comma-separated list of related fields, passed through
    // unchanged with the update call.
    return appointmentsRepository.api.updateSingleAppointment(
        appointmentId,
        request,
        "barber,appointment_service,customer,customer.photos,payment,discount,appointment_service.service,shop.photos,shop.address,shop.staticMap,discount,promos.customer_promo.promo,refunds"
    ).let {
        // The API response goes into the message unchanged, so callers must handle whatever it
        // carries.
        BookingFlow.Msg.SingleApptRescheduleResult(it)
    }
}
