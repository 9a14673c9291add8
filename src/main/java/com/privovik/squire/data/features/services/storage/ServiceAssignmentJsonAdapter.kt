/*
 * Reads and writes ServiceAssignment as a JSON object keyed by the four "assignment" names.
 * Reading matches each name by its index in options and hands the value to the adapter for its
 * type. It skips unknown names and builds the object only once both ids have been seen. Writing
 * emits the four names in a fixed order. The same string adapter serves both ids.
 */
package com.privovik.squire.data.features.services.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration

class ServiceAssignmentJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceAssignment>() {
    /**
     * Indices 0 to 3 here are the cases in the when in fromJson, so reordering these names breaks
     * the mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "assignmentDuration",
            "assignmentCost",
            "assignmentAssigneeId",
            "assignmentServiceId"
        )
    private val nullableDurationAdapter: JsonAdapter<Duration?> =
        moshi.adapter<Duration?>(
            Duration::class.java,
            emptySet(),
            "duration"
        )
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(
            Long::class.javaObjectType,
            emptySet(),
            "cost"
        )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "assigneeId"
        )

    override fun fromJson(reader: JsonReader): ServiceAssignment {
        var duration: Duration? = null
        var cost: Long? = null
        var assigneeId: String? = null
        var serviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options; a repeated name overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> duration = nullableDurationAdapter.fromJson(reader)
                1 -> cost = nullableLongAdapter.fromJson(reader)
                // A JSON null for an id fails at once here, while an absent id fails later, at the
                // constructor call.
                2 ->
                    assigneeId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "assigneeId", "assignmentAssigneeId", reader
                            )

                3 ->
                    serviceId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "serviceId", "assignmentServiceId", reader
                            )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing duration or cost stays null, matching the class defaults.
        return ServiceAssignment(
            duration = duration,
            cost = cost,
            assigneeId = assigneeId
                ?: throw Util.missingProperty("assigneeId", "assignmentAssigneeId", reader),
            serviceId = serviceId
                ?: throw Util.missingProperty("serviceId", "assignmentServiceId", reader)
        )
    }

    /**
     * Null is refused, so callers that may pass null must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ServiceAssignment?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("assignmentDuration")
        // The nullable adapters accept a null duration or cost; whether the name then appears
        // depends on the writer's serializeNulls setting.
        nullableDurationAdapter.toJson(writer, value_.duration)
        writer.name("assignmentCost")
        nullableLongAdapter.toJson(writer, value_.cost)
        writer.name("assignmentAssigneeId")
        stringAdapter.toJson(writer, value_.assigneeId)
        writer.name("assignmentServiceId")
        stringAdapter.toJson(writer, value_.serviceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceAssignment)"
}
