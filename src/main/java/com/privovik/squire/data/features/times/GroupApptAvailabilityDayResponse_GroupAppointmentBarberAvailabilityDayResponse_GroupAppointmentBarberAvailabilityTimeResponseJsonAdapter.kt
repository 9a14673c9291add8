/*
 * Converts a single time slot object, holding a ZonedDateTime "time" and the two flags "available"
 * and "selected", to and from JSON. fromJson fills local nullables while it scans the keys and
 * then requires all three. toJson writes them in the fixed order time, available, selected.
 */
package com.privovik.squire.data.features.times

import com.privovik.squire.data.features.times.GroupApptAvailabilityDayResponse.GroupAppointmentBarberAvailabilityDayResponse.GroupAppointmentBarberAvailabilityTimeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class GroupApptAvailabilityDayResponse_GroupAppointmentBarberAvailabilityDayResponse_GroupAppointmentBarberAvailabilityTimeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GroupAppointmentBarberAvailabilityTimeResponse>() {
    private val options = JsonReader.Options.of("time", "available", "selected")
    private val timeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "time")
    /**
     * This one Boolean adapter is reused for both "available" and "selected", and the "available"
     * label only tags the lookup.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "available")

    override fun fromJson(reader: JsonReader): GroupAppointmentBarberAvailabilityTimeResponse {
        reader.beginObject()
        var time: ZonedDateTime? = null
        var available: Boolean? = null
        var selected: Boolean? = null
        // The keys can come in any order. If a key repeats, the last value read is the one kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // How the ZonedDateTime text is parsed depends on the adapter Moshi supplies for
                // that type.
                0 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
                1 -> available =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available", "available", reader)
                2 -> selected =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected", "selected", reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // skipName followed by skipValue removes an unknown key and its value, so the
                    // reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"time":…, "available":true} ends with selected still null, so
        // missingProperty is thrown for "selected".
        return GroupAppointmentBarberAvailabilityTimeResponse(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            available = available ?: throw Util.missingProperty("available", "available", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: GroupAppointmentBarberAvailabilityTimeResponse?
    ) {
        if (response == null) {
            // A null response cannot be written and throws NullPointerException; nullSafe() is
            // needed for nullable values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        timeAdapter.toJson(writer, response.time)
        writer.name("available")
        booleanAdapter.toJson(writer, response.available)
        writer.name("selected")
        booleanAdapter.toJson(writer, response.selected)
        writer.endObject()
    }

    /**
     * The capacity of 147 equals the text length: 21 + 32 + 1 + 45 + 1 + 46 + 1.
     */
    override fun toString(): String =
        buildString(147) { append("GeneratedJsonAdapter(GroupApptAvailabilityDayResponse.GroupAppointmentBarberAvailabilityDayResponse.GroupAppointmentBarberAvailabilityTimeResponse)") }
}
