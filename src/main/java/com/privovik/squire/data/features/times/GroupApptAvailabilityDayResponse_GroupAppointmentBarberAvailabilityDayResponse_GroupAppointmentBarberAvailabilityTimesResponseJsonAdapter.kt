/*
 * Converts an object with three lists of time slots, under the keys "morning", "afternoon" and
 * "evening", to and from JSON. All three keys share one list adapter, which delegates each slot to
 * Moshi's adapter for the time class. All three lists are required, while unknown keys are
 * skipped. toJson writes the lists in the order morning, afternoon, evening.
 */
package com.privovik.squire.data.features.times

import com.privovik.squire.data.features.times.GroupApptAvailabilityDayResponse.GroupAppointmentBarberAvailabilityDayResponse.GroupAppointmentBarberAvailabilityTimeResponse
import com.privovik.squire.data.features.times.GroupApptAvailabilityDayResponse.GroupAppointmentBarberAvailabilityDayResponse.GroupAppointmentBarberAvailabilityTimesResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GroupApptAvailabilityDayResponse_GroupAppointmentBarberAvailabilityDayResponse_GroupAppointmentBarberAvailabilityTimesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GroupAppointmentBarberAvailabilityTimesResponse>() {
    private val options = JsonReader.Options.of("morning", "afternoon", "evening")
    /**
     * One adapter serves all three keys because they have the same List type, and the "morning"
     * label only tags the lookup.
     */
    private val listAdapter = moshi.adapter<List<GroupAppointmentBarberAvailabilityTimeResponse>>(
        Types.newParameterizedType(
            List::class.java, GroupAppointmentBarberAvailabilityTimeResponse::class.java
        ), emptySet(), "morning"
    )

    override fun fromJson(reader: JsonReader): GroupAppointmentBarberAvailabilityTimesResponse {
        reader.beginObject()
        var morning: List<GroupAppointmentBarberAvailabilityTimeResponse>? = null
        var afternoon: List<GroupAppointmentBarberAvailabilityTimeResponse>? = null
        var evening: List<GroupAppointmentBarberAvailabilityTimeResponse>? = null
        // Because of the loop, key order in the input does not matter, and a repeated key replaces
        // the earlier list.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted as an empty list, while a JSON null throws
                // unexpectedNull.
                0 -> morning =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("morning", "morning", reader)
                1 -> afternoon =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("afternoon", "afternoon", reader)
                2 -> evening =
                    listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("evening", "evening", reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // An unknown key's value is skipped whole, even when it is an array or object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"morning":[], "evening":[]} leaves afternoon null, so missingProperty is
        // thrown for "afternoon".
        return GroupAppointmentBarberAvailabilityTimesResponse(
            morning = morning ?: throw Util.missingProperty("morning", "morning", reader),
            afternoon = afternoon ?: throw Util.missingProperty("afternoon", "afternoon", reader),
            evening = evening ?: throw Util.missingProperty("evening", "evening", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: GroupAppointmentBarberAvailabilityTimesResponse?
    ) {
        if (response == null) {
            // Null cannot be written directly, so nullSafe() is required for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("morning")
        listAdapter.toJson(writer, response.morning)
        writer.name("afternoon")
        listAdapter.toJson(writer, response.afternoon)
        writer.name("evening")
        listAdapter.toJson(writer, response.evening)
        writer.endObject()
    }

    /**
     * The capacity of 148 equals the text length: 21 + 32 + 1 + 45 + 1 + 47 + 1.
     */
    override fun toString(): String =
        buildString(148) { append("GeneratedJsonAdapter(GroupApptAvailabilityDayResponse.GroupAppointmentBarberAvailabilityDayResponse.GroupAppointmentBarberAvailabilityTimesResponse)") }
}
