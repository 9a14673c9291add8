/*
 * Converts java.time.LocalDate to and from JSON strings in yyyy-MM-dd form, using a single
 * formatter for both directions.
 */
package com.privovik.squire.data.network.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateSerializer : JsonSerializer<LocalDate>, JsonDeserializer<LocalDate> {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): LocalDate {
        val dateString = json.asString
        // Any other shape, such as a string with a time part, throws DateTimeParseException, which
        // is not wrapped in JsonParseException. A JSON null or non-primitive element fails in
        // asString first.
        return LocalDate.parse(dateString, formatter)

    }

    override fun serialize(date: LocalDate, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val dateString = synchronized(this) { formatter.format(date) }
        return JsonPrimitive(dateString)
    }

}
