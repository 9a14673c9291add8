/*
 * Converts java.time.ZonedDateTime to and from JSON strings in the ISO zoned form. That form holds
 * an offset and an optional bracketed zone ID, so both survive a round trip.
 */
package com.privovik.squire.data.network.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZonedDateTimeSerializer : JsonSerializer<ZonedDateTime>, JsonDeserializer<ZonedDateTime> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ZonedDateTime {
        val dateString = json.asString
        // A string without an offset, such as a bare local date-time, throws
        // DateTimeParseException. That exception is not wrapped in JsonParseException.
        return ZonedDateTime.parse(dateString, DateTimeFormatter.ISO_ZONED_DATE_TIME)
    }

    override fun serialize(date: ZonedDateTime, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val dateString = synchronized(this) { DateTimeFormatter.ISO_ZONED_DATE_TIME.format(date) }
        return JsonPrimitive(dateString)
    }

}
