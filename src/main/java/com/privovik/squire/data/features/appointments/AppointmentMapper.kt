/*
 * Converts appointment API responses into domain models. toAppointment maps one response to
 * Appointment.Booked. toCustomerBookingSummary regroups a summary's day lists into bookings built
 * from those appointments.
 */
package com.privovik.squire.data.features.appointments

import com.privovik.squire.data.features.appointments.api.AppointmentResponse
import com.privovik.squire.data.features.appointments.api.CustomerBookingSummaryResponse
import com.privovik.squire.data.features.appointments.api.ProfileStateResponse
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.shops.toShop

fun AppointmentResponse.toAppointment(): Appointment.Booked {
    // The shop is converted first because its zoneId is needed to turn the UTC start and end times
    // into shop-local times. Only the barber's first photo is kept, and a null or empty list gives
    // a null photo.
    val shop = shop.toShop()
    return Appointment.Booked(
        id = id,
        shop = shop,
        dateTime = dateTime.toShopDateTime(shop.zoneId),
        endTime = endTime.toShopDateTime(shop.zoneId),
        status = status,
        barber = barber?.let { Appointment.Barber(it.id, Name(it.firstName, it.lastName), it.photos?.firstOrNull()?.toPhoto()) },
        customer = customer?.toCustomer(),
        serviceNames = services.map { it.name },
        duration = duration,
        reservationCode = confirmationCode,
        paymentStatus = paymentStatus,
        saleOrderId = saleOrderId,
    )
}

/**
 * Appointments of one sale order form one booking; the last booked day's first booking is the main
 * one and is not repeated among the others (upcoming) or the past ones.
 */
fun CustomerBookingSummaryResponse.toCustomerBookingSummary(): CustomerBookingSummary {
    val isNewCustomer = profileState.code != ProfileStateResponse.Code.COMPLETE
    // Entries of all days are flattened, then grouped by saleOrderId, with the appointment's own
    // id as the key when it has none. For example, A and B with order S plus C with none give
    // S=[A,B] and C=[C]; groupBy keeps first-seen order.
    fun List<CustomerBookingSummaryResponse.BookingDayEntriesResponse>.toBookings() =
        flatMap { day -> day.entries }
            .groupBy { it.saleOrderId ?: it.id }
            .map { (id, appointments) ->
                val booked = appointments.map { it.toAppointment() }
                // first() cannot throw here, because groupBy never yields an empty group. The
                // booking's shop is that of its first appointment.
                CustomerBookingSummary.CustomerBooking(id, booked.first().shop, booked, isNewCustomer)
            }
    // lastBooked is one day at most, but it may hold several orders; only the first group becomes
    // mainBooking.
    val mainBooking = listOfNotNull(lastBooked).toBookings().firstOrNull()
    return CustomerBookingSummary(
        state = state,
        message = message,
        mainBooking = mainBooking,
        otherBookings = upcomingBookings.toBookings().filter { it.id != mainBooking?.id },
        customerState = CustomerBookingSummary.CustomerState(profileState.code, profileState.missingFields, profileState.customer?.toCustomer()),
        pastBookings = pastBookings.toBookings().filter { it.id != mainBooking?.id },
    )
}
