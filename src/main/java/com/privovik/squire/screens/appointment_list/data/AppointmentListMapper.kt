package com.privovik.squire.screens.appointment_list.data

import com.privovik.common.time.ShopDateTime
import com.privovik.resources.Text
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.common.Photo
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.squireui.list.delegates.AllCapsTitleItem
import java.time.LocalDate

object AppointmentListMapper {
    /** A section header ("upcoming", "past") of the list. */
    fun adapterTitle(id: String, title: Text) = AllCapsTitleItem(id, listOf(TopGap.GAP_2), title)
}

/** The names the list reads the booking summary by. */
val CustomerBookingSummary.bookings: List<CustomerBookingSummary.CustomerBooking>
    get() = allBookings
val CustomerBookingSummary.appointmentList: List<CustomerBookingSummary.CustomerBooking>
    get() = allBookings
val CustomerBookingSummary.CustomerBooking.start: LocalDate
    get() = date
/** Several appointments booked together show as one group row. */
val CustomerBookingSummary.CustomerBooking.isHomeAppointment: Boolean
    get() = isGroup
val Appointment.Booked.date: ShopDateTime
    get() = dateTime
/** The booking carries no cancel time: set (to the start) only for a cancelled appointment. */
val Appointment.Booked.cancelledAt: ShopDateTime?
    get() = dateTime.takeIf { status == Appointment.Status.Cancelled }
fun Shop.getFullAddress(multiLine: Boolean): String =
    if (multiLine) address.multiLineText() else address.formatted()
val Photo.regular: String
    get() = url
val Name.firstSecondName: String
    get() = fullName
