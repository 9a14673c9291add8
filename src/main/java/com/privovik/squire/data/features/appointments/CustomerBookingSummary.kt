package com.privovik.squire.data.features.appointments

import android.os.Parcel
import android.os.Parcelable
import com.privovik.squire.data.features.appointments.api.ProfileStateResponse
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.shops.Shop
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator
import java.time.LocalDate

/**
 * The customer's bookings: mainBooking is the one booked last; a booking is the appointments
 * bought together (one sale order).
 */
data class CustomerBookingSummary(
    override val state: HomeAppointmentsInfo.State,
    override val message: String,
    val mainBooking: CustomerBooking?,
    val otherBookings: List<CustomerBooking>,
    val customerState: CustomerState,
    val id: String? = customerState.customer?.id,
    val apiKey: String? = null,
    val pastBookings: List<CustomerBooking> = emptyList(),
) : HomeAppointmentsInfo, Parcelable {

    /** Home shows the main and the other (upcoming) bookings; the appointments list shows all, past ones too. */
    val allBookings: List<CustomerBooking>
        get() = listOfNotNull(mainBooking) + otherBookings + pastBookings

    /** The booking a reservation-code lookup found: the main one. */
    val booking: CustomerBooking?
        get() = mainBooking

    @Parcelize
    data class CustomerBooking(
        val id: String,
        val shop: Shop,
        val appointments: List<Appointment.Booked>,
        val isNewCustomer: Boolean,
    ) : Parcelable {
        val isGroup: Boolean
            get() = appointments.size > 1

        /** The booking's first appointment, the one the booking is opened by. */
        val appointment: Appointment.Booked
            get() = appointments.first()

        /** The day of the booking: that of its first appointment, in the shop's zone. */
        val date: LocalDate
            get() = appointments.first().dateTime.toLocalDate()
    }

    /** The profile's completeness: what sign-in must still ask for. */
    @Parcelize
    data class CustomerState(
        val code: ProfileStateResponse.Code,
        val missingFields: List<ProfileStateResponse.MissingField>,
        val customer: Customer?,
    ) : Parcelable

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state.name)
        parcel.writeString(message)
        parcel.writeParcelable(mainBooking, flags)
        parcel.writeTypedList(otherBookings)
        parcel.writeParcelable(customerState, flags)
        parcel.writeString(id)
        parcel.writeString(apiKey)
        parcel.writeTypedList(pastBookings)
    }

    companion object CREATOR : Parcelable.Creator<CustomerBookingSummary> {
        override fun createFromParcel(parcel: Parcel): CustomerBookingSummary = CustomerBookingSummary(
            state = HomeAppointmentsInfo.State.valueOf(parcel.readString()!!),
            message = parcel.readString()!!,
            mainBooking = parcel.readParcelable(CustomerBooking::class.java.classLoader),
            otherBookings = parcel.createTypedArrayList(parcelableCreator<CustomerBooking>())!!,
            customerState = parcel.readParcelable(CustomerState::class.java.classLoader)!!,
            id = parcel.readString(),
            apiKey = parcel.readString(),
            pastBookings = parcel.createTypedArrayList(parcelableCreator<CustomerBooking>())!!,
        )

        override fun newArray(size: Int): Array<CustomerBookingSummary?> = arrayOfNulls(size)
    }
}
