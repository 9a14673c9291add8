/*
 * Adds a booked appointment to the device calendar, building the event from the booked item and
 * its shop.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you

import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.utils.toCalendarEvent

internal fun BookingThankYou.Deps.addAppointmentToCalendar(
    apptItem: BookingOrder.ApptItem.BookedItem,
    shop: Shop,
) {
    argEventCreator.addCalendarEvent(apptItem.toCalendarEvent(shop))
}
