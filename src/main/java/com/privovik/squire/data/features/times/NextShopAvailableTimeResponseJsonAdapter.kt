/*
 * Converts NextShopAvailableTimeResponse to and from JSON. It reads "time" into dateTime and
 * "barberId" into barberId through separate adapters. Both fields are optional, so neither an
 * absent key nor a null value makes parsing fail.
 */
package com.privovik.squire.data.features.times

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.ZonedDateTime

class NextShopAvailableTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NextShopAvailableTimeResponse>() {
    /**
     * The branch numbers in fromJson follow this order: 0 for "time" and 1 for "barberId".
     */
    private val options = JsonReader.Options.of("time", "barberId")
    private val dateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "dateTime")
    private val barberIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "barberId")

    override fun fromJson(reader: JsonReader): NextShopAvailableTimeResponse {
        reader.beginObject()
        var dateTime: ZonedDateTime? = null
        var barberId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> dateTime = dateTimeAdapter.fromJson(reader)
                // A JSON null or a missing "barberId" leaves barberId null, and a repeated key
                // keeps its last value.
                1 -> barberId = barberIdAdapter.fromJson(reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"time":…} alone produces a response whose barberId is null.
        return NextShopAvailableTimeResponse(
            dateTime = dateTime,
            barberId = barberId
        )
    }

    override fun toJson(writer: JsonWriter, response: NextShopAvailableTimeResponse?) {
        // Writing a null response throws, so nullable values need nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("time")
        dateTimeAdapter.toJson(writer, response.dateTime)
        writer.name("barberId")
        // Both keys are always written in this order, and a null field is handed to its adapter as
        // it is.
        barberIdAdapter.toJson(writer, response.barberId)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(51) { append("GeneratedJsonAdapter(NextShopAvailableTimeResponse)") }
}
