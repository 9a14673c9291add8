/*
 * Converts one barber's entry inside a group day response to and from JSON. The entry holds two
 * strings, a nested times object, a Double availability and a list of suggested times. Each value
 * goes through an adapter obtained from Moshi, so the nested times and time objects are parsed by
 * whatever adapters Moshi returns for those classes. All five keys are required. A key that is
 * absent or null stops parsing with an exception, while unknown keys are skipped.
 */
package com.privovik.squire.data.features.times

import com.privovik.squire.data.features.times.GroupApptAvailabilityDayResponse.GroupAppointmentBarberAvailabilityDayResponse
import com.privovik.squire.data.features.times.GroupApptAvailabilityDayResponse.GroupAppointmentBarberAvailabilityDayResponse.GroupAppointmentBarberAvailabilityTimeResponse
import com.privovik.squire.data.features.times.GroupApptAvailabilityDayResponse.GroupAppointmentBarberAvailabilityDayResponse.GroupAppointmentBarberAvailabilityTimesResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GroupApptAvailabilityDayResponse_GroupAppointmentBarberAvailabilityDayResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GroupAppointmentBarberAvailabilityDayResponse>() {
    /**
     * The index of each name here is the branch number in fromJson, so reordering this list
     * without the branches would store values in the wrong fields.
     */
    private val options = JsonReader.Options.of("id", "barberId", "times", "availability", "suggestedTimes")
    /**
     * A single String adapter serves both "id" and "barberId" because they share a type, and the
     * "id" label only tags the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val timesAdapter: JsonAdapter<GroupAppointmentBarberAvailabilityTimesResponse> =
        moshi.adapter(GroupAppointmentBarberAvailabilityTimesResponse::class.java, emptySet(), "times")
    private val availabilityAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "availability")
    /**
     * A parameterized List type is needed so that Moshi can find an adapter for the element class
     * rather than for a raw list.
     */
    private val suggestedTimesAdapter = moshi.adapter<List<GroupAppointmentBarberAvailabilityTimeResponse>>(
        Types.newParameterizedType(
            List::class.java,
            GroupAppointmentBarberAvailabilityTimeResponse::class.java
        ), emptySet(), "suggestedTimes"
    )


    override fun fromJson(reader: JsonReader): GroupAppointmentBarberAvailabilityDayResponse {
        reader.beginObject()
        var id: String? = null
        var barberId: String? = null
        var times: GroupAppointmentBarberAvailabilityTimesResponse? = null
        var availability: Double? = null
        var suggestedTimes: List<GroupAppointmentBarberAvailabilityTimeResponse>? = null
        // The loop runs until the object has no more names, so the five keys can appear in any
        // order. A duplicate key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws here instead of being stored, so no constructor
                // argument is ever null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> barberId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barberId", "barberId", reader)
                2 -> times =
                    timesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times", reader)
                3 -> availability =
                    availabilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "availability",
                        "availability",
                        reader
                    )
                4 -> suggestedTimes =
                    suggestedTimesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "suggestedTimes",
                        "suggestedTimes",
                        reader
                    )
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // The unknown value may itself be a nested object or array; skipValue consumes
                    // it whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty in argument order. If both "id" and "times" are
        // missing, the error names "id".
        return GroupAppointmentBarberAvailabilityDayResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            barberId = barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
            times = times ?: throw Util.missingProperty("times", "times", reader),
            availability = availability ?: throw Util.missingProperty("availability", "availability", reader),
            suggestedTimes = suggestedTimes
                ?: throw Util.missingProperty("suggestedTimes", "suggestedTimes", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: GroupAppointmentBarberAvailabilityDayResponse?
    ) {
        if (response == null) {
            // Writing null is refused here, so nullable writes need nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options list, one value per key.
        writer.name("id")
        stringAdapter.toJson(writer, response.id)
        writer.name("barberId")
        stringAdapter.toJson(writer, response.barberId)
        writer.name("times")
        timesAdapter.toJson(writer, response.times)
        writer.name("availability")
        availabilityAdapter.toJson(writer, response.availability)
        writer.name("suggestedTimes")
        suggestedTimesAdapter.toJson(writer, response.suggestedTimes)
        writer.endObject()
    }

    /**
     * The capacity of 100 equals the text length: 21 + 32 + 1 + 45 + 1.
     */
    override fun toString(): String =
        buildString(100) { append("GeneratedJsonAdapter(GroupApptAvailabilityDayResponse.GroupAppointmentBarberAvailabilityDayResponse)") }
}
