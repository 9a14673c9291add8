/*
 * Converts java.util.Date to and from JSON strings. Output is always UTC with milliseconds and a
 * literal Z. Input also accepts a plain yyyy-MM-dd date. Both directions lock on the adapter,
 * because the SimpleDateFormat instances it shares are not thread-safe.
 */
package com.privovik.squire.data.network.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GsonUTCDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    private val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    /**
     * No time zone is set here, so a date-only value parses to midnight in the JVM's default zone
     * rather than UTC.
     */
    val dateOnlyFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    init {
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date = synchronized(this) {
        try {
            utcFormat.parse(json.asString)
        } catch (e: ParseException) {
            // Falls back to a plain date without a time part
            try {
                dateOnlyFormat.parse(json.asString)
            } catch (e: ParseException) {
                // Only the date-only parse error is wrapped; the error from the first attempt is
                // dropped.
                throw JsonParseException(e)
            }
        }
    }

    /**
     * Serialization never uses the date-only form, so a value read from a plain date is written
     * back as a full UTC timestamp.
     */
    override fun serialize(src: Date?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement = synchronized(this) { JsonPrimitive(utcFormat.format(src)) }
}
