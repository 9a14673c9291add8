/*
 * Reads and writes RateApptRequest as a one-key JSON object holding appointmentRating; the rating
 * is required, and unknown keys are skipped.
 */
package com.privovik.squire.data.features.appointments.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

public class RateApptRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<RateApptRequest>() {
    private val options: Options = Options.of("appointmentRating")
    /**
     * Integer.TYPE asks Moshi for the primitive int adapter; the null branch below still guards
     * its result.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "appointmentRating")

    public override fun fromJson(reader: JsonReader): RateApptRequest {
        var appointmentRating: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If appointmentRating appears more than once, the last value read is kept.
                    appointmentRating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appointmentRating",
                            "appointmentRating", reader)
                }
            }
        }

        reader.endObject()
        // No range check is made, so any int, such as 0 or -5, passes through to the request.
        return RateApptRequest(appointmentRating ?: throw Util.missingProperty("appointmentRating",
                "appointmentRating", reader))
    }

    public override fun toJson(writer: JsonWriter, value: RateApptRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appointmentRating")
        intAdapter.toJson(writer, value.appointmentRating)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of the appended label, so the builder needs no resizing.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(RateApptRequest)")
    }
}
