/*
 * Reads and writes AppointmentInfo JSON by matching keys through options, in the form Moshi code
 * generation produces. Keys map to indexes 0 to 3 in declaration order, and each index goes to one
 * of three delegate adapters. id, barberId and serviceIds must be present and non-null, while
 * timeslot may be absent or null. A duplicate key overwrites the earlier value, so its last
 * occurrence wins.
 */
package com.privovik.squire.data.features.times

import com.privovik.common.time.UtcDateTime

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GroupApptAvailabilityDayRequest_AppointmentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<GroupApptAvailabilityDayRequest.AppointmentInfo>()
{
    /**
     * Each property for Moshi to serialize.
     */
    public val options: JsonReader.Options =
        JsonReader.Options.of("id", "barberId", "timeslot", "serviceIds")
    /**
     * One adapter serves both id and barberId, since both are plain strings.
     */
    public val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")
    public val utcDateTimeAdapter: JsonAdapter<UtcDateTime> = moshi.adapter(UtcDateTime::class.java,
        emptySet(), "timeslot")
    public val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "serviceIds")

    override fun toString(): String = "GeneratedJsonAdapter(GroupApptAvailabilityDayRequest.AppointmentInfo)"

    override fun fromJson(reader: JsonReader): GroupApptAvailabilityDayRequest.AppointmentInfo {
        reader.beginObject()
        var id: String? = null
        var barberId: String? = null
        var timeslot: UtcDateTime? = null
        var serviceIds: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for id is rejected here; an omitted id is reported later by
                // missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> barberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barberId", "barberId",
                    reader)
                // There is no null check here: a JSON null, like a missing key, leaves timeslot
                // null, which matches the nullable property.
                2 -> timeslot = utcDateTimeAdapter.fromJson(reader)
                3 -> serviceIds = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceIds",
                    "serviceIds", reader)

            }
        }
        reader.endObject()
        // Presence is checked only once the whole object has been read, so keys may come in any
        // order. For example, {"barberId":"b","id":"a","serviceIds":[]} builds an AppointmentInfo
        // with timeslot null.
        return GroupApptAvailabilityDayRequest.AppointmentInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            barberId = barberId ?: throw Util.missingProperty("barberId", "barberId", reader),
            timeslot = timeslot,
            serviceIds = serviceIds ?: throw Util.missingProperty("serviceIds", "serviceIds", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        value_: GroupApptAvailabilityDayRequest.AppointmentInfo?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("barberId")
        this.stringAdapter.toJson(writer, value_.barberId)
        writer.name("timeslot")
        // How a null timeslot appears in the output is left to utcDateTimeAdapter and the writer.
        this.utcDateTimeAdapter.toJson(writer, value_.timeslot)
        writer.name("serviceIds")
        this.stringListAdapter.toJson(writer, value_.serviceIds)
        writer.endObject()
    }
}
