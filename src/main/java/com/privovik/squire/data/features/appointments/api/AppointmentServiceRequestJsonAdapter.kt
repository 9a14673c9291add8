/*
 * Reads and writes an AppointmentServiceRequest as a one-key object whose "serviceId" string must
 * be present and non-null. Any other keys in incoming JSON are skipped, and writing produces only
 * that key.
 */
package com.privovik.squire.data.features.appointments.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppointmentServiceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentServiceRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceId")
    private val serviceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "serviceId")
    override fun fromJson(reader: JsonReader): AppointmentServiceRequest {
        reader.beginObject()
        var serviceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serviceId = serviceIdAdapter.fromJson(reader)
                    // An explicit null is rejected at the key itself, while an absent key is
                    // reported after the object closes.
                    if (serviceId == null) throw unexpectedNull("serviceId", "serviceId", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"serviceId":"s1","extra":1} returns AppointmentServiceRequest("s1"), while {}
        // fails here as a missing property.
        return AppointmentServiceRequest(serviceId ?: throw missingProperty("serviceId", "serviceId", reader))
    }

    override fun toJson(writer: JsonWriter, value_: AppointmentServiceRequest?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("serviceId")
        serviceIdAdapter.toJson(writer, value_.serviceId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppointmentServiceRequest)"
}
