/*
 * Turns the customer booking summary JSON object into a CustomerBookingSummaryResponse and back,
 * using one Moshi adapter per field, each looked up once when this adapter is built. fromJson
 * walks the object key by key and matches each name against the options table, so the when-branch
 * index equals the key's position. It stores each value in a local and builds the response only
 * after endObject, so keys may arrive in any order. A required field sent as JSON null raises
 * unexpectedNull, and one never sent raises missingProperty; only lastBooked may be absent or
 * null. toJson writes all six keys in a fixed order.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.appointments.HomeAppointmentsInfo
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

public class CustomerBookingSummaryResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerBookingSummaryResponse>() {
    /**
     * Index order here must match the when-branches in fromJson: state is 0 and pastAppointments
     * is 5, so inserting a name shifts every later branch.
     */
    private val options: Options = Options.of("state", "message", "profileState", "lastBooked",
            "upcomingAppointments", "pastAppointments")
    private val stateAdapter: JsonAdapter<HomeAppointmentsInfo.State> = moshi.adapter(HomeAppointmentsInfo.State::class.java,
            emptySet(), "state")

    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    private val profileStateAdapter: JsonAdapter<ProfileStateResponse> = moshi.adapter(ProfileStateResponse::class.java,
            emptySet(), "profileState")

    private val lastBookedAdapter: JsonAdapter<CustomerBookingSummaryResponse.BookingDayEntriesResponse?> =
            moshi.adapter(CustomerBookingSummaryResponse.BookingDayEntriesResponse::class.java, emptySet(), "lastBooked")

    /**
     * One list adapter serves both upcomingAppointments and pastAppointments, because both hold
     * day-grouped entries of the same type.
     */
    private val bookingsAdapter: JsonAdapter<List<CustomerBookingSummaryResponse.BookingDayEntriesResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CustomerBookingSummaryResponse.BookingDayEntriesResponse::class.java),
                    emptySet(), "upcomingBookings")

    public override fun fromJson(reader: JsonReader): CustomerBookingSummaryResponse {
        var state: HomeAppointmentsInfo.State? = null
        var message: String? = null
        var profileState: ProfileStateResponse? = null
        var lastBooked: CustomerBookingSummaryResponse.BookingDayEntriesResponse? = null
        var upcomingBookings: List<CustomerBookingSummaryResponse.BookingDayEntriesResponse>?
                = null
        var pastBookings: List<CustomerBookingSummaryResponse.BookingDayEntriesResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and such keys and their values are
            // skipped, so extra server fields are ignored. A repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                            "state", reader)
                }

                1 -> {
                    message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                }

                2 -> {
                    profileState = profileStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profileState",
                            "profileState", reader)
                }

                // There is no null check here because the constructor takes lastBooked as
                // nullable, so an explicit null or a missing key both leave it null.
                3 -> lastBooked = lastBookedAdapter.fromJson(reader)
                4 -> {
                    // The JSON key upcomingAppointments fills the property upcomingBookings, which
                    // is why the error names both.
                    upcomingBookings = bookingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "upcomingBookings", "upcomingAppointments",
                            reader)
                }

                5 -> {
                    pastBookings = bookingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pastBookings",
                            "pastAppointments", reader)
                }
            }
        }

        reader.endObject()
        // Any required field still null here was never present, and missingProperty reports it.
        // Arguments are evaluated left to right, so a body with only state and message fails on
        // profileState first.
        return CustomerBookingSummaryResponse(state ?: throw Util.missingProperty("state", "state", reader),
                message ?: throw Util.missingProperty("message", "message", reader), profileState ?: throw
                Util.missingProperty("profileState",
                "profileState", reader), lastBooked, upcomingBookings ?:
                throw Util.missingProperty("upcomingBookings", "upcomingAppointments", reader), pastBookings ?:
                throw Util.missingProperty("pastBookings", "pastAppointments", reader))
    }

    public override fun toJson(writer: JsonWriter, value: CustomerBookingSummaryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stateAdapter.toJson(writer, value.state)

        writer.name("message")
        messageAdapter.toJson(writer, value.message)

        writer.name("profileState")
        profileStateAdapter.toJson(writer, value.profileState)

        writer.name("lastBooked")
        lastBookedAdapter.toJson(writer, value.lastBooked)

        writer.name("upcomingAppointments")
        bookingsAdapter.toJson(writer, value.upcomingBookings)

        writer.name("pastAppointments")
        bookingsAdapter.toJson(writer, value.pastBookings)

        writer.endObject()
    }

    public override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(CustomerBookingSummaryResponse)")
    }
}
