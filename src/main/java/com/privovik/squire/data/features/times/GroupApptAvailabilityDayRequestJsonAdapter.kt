/*
 * Converts GroupApptAvailabilityDayRequest to and from JSON, in the form Moshi code generation
 * produces. Reading matches each key to its index in the options table. The list goes to an
 * adapter that Moshi supplies for List<AppointmentInfo>. Presence is checked only after the object
 * closes. Writing always emits the single appointments key.
 */
package com.privovik.squire.data.features.times

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GroupApptAvailabilityDayRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GroupApptAvailabilityDayRequest>()
{
    /**
     * Each property for Moshi to serialize.
     */
    public val options: JsonReader.Options =
        JsonReader.Options.of("appointments")
    /**
     * Resolved once, when the adapter is built; each element is converted by whatever adapter
     * Moshi holds for AppointmentInfo.
     */
    public val appointmentsAdapter: JsonAdapter<List<GroupApptAvailabilityDayRequest.AppointmentInfo>> =
        moshi.adapter(Types.newParameterizedType(
            List::class.java, GroupApptAvailabilityDayRequest.AppointmentInfo::class.java),
            emptySet(), "appointments")

    override fun toString(): String = "GeneratedJsonAdapter(GroupApptAvailabilityDayRequest)"

    override fun fromJson(reader: JsonReader): GroupApptAvailabilityDayRequest {
        reader.beginObject()
        var appointments: List<GroupApptAvailabilityDayRequest.AppointmentInfo>? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key; the unknown
            // key's name and value are skipped, so extra fields are tolerated.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is rejected here. An absent key is caught after
                    // endObject. The two cases throw different errors.
                    appointments = appointmentsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("appointments",
                            "appointments", reader)

                }
            }
        }
        reader.endObject()
        return GroupApptAvailabilityDayRequest(
            appointments = appointments ?: throw Util.missingProperty("appointments",
                "appointments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupApptAvailabilityDayRequest?) {
        // This adapter never writes null itself, so callers that need to write null must use a
        // nullSafe wrapper.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("appointments")
        this.appointmentsAdapter.toJson(writer, value_.appointments)
        writer.endObject()
    }
}
