/*
 * Converts NextBarberAvailableTimeResponse to and from JSON using the single key "time". Unlike
 * the group adapters, this one never throws for a missing or null value. Either case simply leaves
 * dateTime null, and any unknown keys are skipped.
 */
package com.privovik.squire.data.features.times

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.ZonedDateTime

class NextBarberAvailableTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NextBarberAvailableTimeResponse>() {
    private val options = JsonReader.Options.of("time")
    /**
     * The label here is the Kotlin property name "dateTime", while the options list matches the
     * JSON key "time".
     */
    private val dateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "dateTime")

    override fun fromJson(reader: JsonReader): NextBarberAvailableTimeResponse {
        reader.beginObject()
        var dateTime: ZonedDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever the adapter returns, including null, is stored as it is. A repeated
                // "time" key keeps its last value.
                0 -> dateTime = dateTimeAdapter.fromJson(reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "time" is absent, dateTime keeps its initial null, so {} parses to a response with a
        // null dateTime.
        return NextBarberAvailableTimeResponse(
            dateTime = dateTime
        )
    }

    override fun toJson(writer: JsonWriter, response: NextBarberAvailableTimeResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        // A null dateTime is passed to the adapter rather than being skipped here.
        dateTimeAdapter.toJson(writer, response.dateTime)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(53) { append("GeneratedJsonAdapter(NextBarberAvailableTimeResponse)") }
}
