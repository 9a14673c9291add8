/*
 * Reads a JSON number as whole minutes and writes Duration.toMinutes back, with JSON null read and
 * written as null.
 */
package com.privovik.common.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.time.Duration

/** A duration in JSON as whole minutes. */
class DurationJsonAdapter : JsonAdapter<Duration>() {
    override fun fromJson(reader: JsonReader): Duration? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else Duration.ofMinutes(reader.nextLong())

    override fun toJson(writer: JsonWriter, value: Duration?) {
        // toMinutes truncates, so 90 seconds is written as 1.
        if (value == null) writer.nullValue() else writer.value(value.toMinutes())
    }
}
