package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.appointments.HomeAppointmentsInfo
import fm.l_2
import jo.JsonAdapter
import jo.JsonReader
import jo.JsonWriter
import jo.Moshi
import lo.Util
import lu.EmptySet
import sc.Options

public class CustomerBookingSummaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerBookingSummaryResponse>() {
    /**
     * Branch numbers in fromJson are positions in this list, so reordering names here must be
     * matched by the when cases.
     */
    private val options: Options = Options.of("state", "message", "profileState", "lastBooked",
            "upcomingAppointments", "pastAppointments")
    private val stateAdapter: JsonAdapter<HomeAppointmentsInfo.State> = moshi.adapter(HomeAppointmentsInfo.State::class.java,
            EmptySet, "state")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptySet, "message")

    private val profileStateAdapter: JsonAdapter<ProfileStateResponse> = moshi.adapter(ProfileStateResponse::class.java,
            EmptySet, "profileState")

    private val lastBookedAdapter: JsonAdapter<CustomerBookingSummaryResponse.BookingDayEntriesResponse?> =
            moshi.adapter(CustomerBookingSummaryResponse.BookingDayEntriesResponse::class.java, EmptySet, "lastBooked")

    /**
     * One adapter serves both upcomingAppointments and pastAppointments, though it is labelled
     * upcomingBookings.
     */
    private val bookingsAdapter: JsonAdapter<List<CustomerBookingSummaryResponse.BookingDayEntriesResponse>> =
            moshi.adapter(l_2.y0(List::class.java, CustomerBookingSummaryResponse.BookingDayEntriesResponse::class.java),
                    EmptySet, "upcomingBookings")

    public override fun fromJson(reader: JsonReader): CustomerBookingSummaryResponse {
        var state: HomeAppointmentsInfo.State? = null
        var message: String? = null
        var profileState: ProfileStateResponse? = null
        var lastBooked: CustomerBookingSummaryResponse.BookingDayEntriesResponse? = null
        var upcomingBookings: List<CustomerBookingSummaryResponse.BookingDayEntriesResponse>?
                = null
        var pastBookings: List<CustomerBookingSummaryResponse.BookingDayEntriesResponse>? = null
        reader.c()
        while (reader.f()) {
            when (reader.x(options)) {
                -1 -> {
                    reader.E()
                    reader.L()
                }
                0 -> {
                    // An explicit JSON null for a required field throws at once instead of leaving
                    // it unset.
                    state = stateAdapter.fromJson(reader) ?: throw Util.j("state",
                            "state", reader)
                }

                1 -> {
                    message = messageAdapter.fromJson(reader) ?: throw Util.j("message",
                            "message", reader)
                }

                2 -> {
                    profileState = profileStateAdapter.fromJson(reader) ?: throw Util.j("profileState",
                            "profileState", reader)
                }

                // lastBooked is the only optional field: a null or missing value leaves it null
                // without error.
                3 -> lastBooked = lastBookedAdapter.fromJson(reader)
                4 -> {
                    // The JSON key is upcomingAppointments but the Kotlin property is
                    // upcomingBookings, and the error names both.
                    upcomingBookings = bookingsAdapter.fromJson(reader) ?: throw Util.j(
                            "upcomingBookings", "upcomingAppointments",
                            reader)
                }

                5 -> {
                    pastBookings = bookingsAdapter.fromJson(reader) ?: throw Util.j("pastBookings",
                            "pastAppointments", reader)
                }
            }
        }

        reader.e()
        // A required field still null here never appeared in the input, so construction throws
        // naming its JSON key.
        return CustomerBookingSummaryResponse(state ?: throw Util.e("state", "state", reader),
                message ?: throw Util.e("message", "message", reader), profileState ?: throw
                Util.e("profileState",
                "profileState", reader), lastBooked, upcomingBookings ?:
                throw Util.e("upcomingBookings", "upcomingAppointments", reader), pastBookings ?:
                throw Util.e("pastBookings", "pastAppointments", reader))
    }

    public override fun toJson(writer: JsonWriter, value: CustomerBookingSummaryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.e("state")
        stateAdapter.toJson(writer, value.state)

        writer.e("message")
        messageAdapter.toJson(writer, value.message)

        writer.e("profileState")
        profileStateAdapter.toJson(writer, value.profileState)

        writer.e("lastBooked")
        lastBookedAdapter.toJson(writer, value.lastBooked)

        writer.e("upcomingAppointments")
        bookingsAdapter.toJson(writer, value.upcomingBookings)

        writer.e("pastAppointments")
        bookingsAdapter.toJson(writer, value.pastBookings)

        writer.d()
    }

    /**
     * Capacity 52 is the exact length: 21 for the prefix and opening parenthesis, 30 for the class
     * name, 1 for the closing one.
     */
    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(CustomerBookingSummaryResponse)")
    }
}
