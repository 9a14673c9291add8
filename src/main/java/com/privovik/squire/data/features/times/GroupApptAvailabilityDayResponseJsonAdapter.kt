/*
 * Converts JSON objects to and from GroupApptAvailabilityDayResponse with Moshi. The "day",
 * "availabilityPerDay" and "barberTimes" values are handed to adapters taken from the supplied
 * Moshi instance. fromJson collects keys in any order into local nullables and builds the response
 * only after the object closes. toJson writes the three keys in a fixed order.
 */
package com.privovik.squire.data.features.times

import com.privovik.squire.data.features.times.GroupApptAvailabilityDayResponse.GroupAppointmentBarberAvailabilityDayResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.LocalDate

class GroupApptAvailabilityDayResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupApptAvailabilityDayResponse>() {
    /**
     * selectName returns the index of the matched key in this list, so the order here must match
     * the 0, 1 and 2 branches in fromJson.
     */
    private val options = JsonReader.Options.of("day", "availabilityPerDay", "barberTimes")
    private val dayAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(), "day")
    private val availabilityPerDayAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "availabilityPerDay")
    private val barberTimesAdapter = moshi.adapter<List<GroupAppointmentBarberAvailabilityDayResponse>>(
        Types.newParameterizedType(
            List::class.java, GroupAppointmentBarberAvailabilityDayResponse::class.java
        ), emptySet(), "barberTimes"
    )

    override fun fromJson(reader: JsonReader): GroupApptAvailabilityDayResponse {
        reader.beginObject()
        var day: LocalDate? = null
        var availabilityPerDay: Double? = null
        var barberTimes: List<GroupAppointmentBarberAvailabilityDayResponse>? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the
        // last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with unexpectedNull, while an absent key is
                // caught after the loop by missingProperty.
                0 -> day = dayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
                1 -> availabilityPerDay =
                    availabilityPerDayAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "availabilityPerDay",
                        "availabilityPerDay",
                        reader
                    )

                2 -> barberTimes =
                    barberTimesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barberTimes", "barberTimes", reader)
                -1 -> {
                    // unknown name, skip it
                    reader.skipName()
                    // Skipping only the name would leave its value to be read as the next key, so
                    // both calls are needed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"day":…, "extra":1, "barberTimes":[]} skips "extra", leaves
        // availabilityPerDay null and throws missingProperty for it.
        return GroupApptAvailabilityDayResponse(
            day = day ?: throw Util.missingProperty("day", "day", reader),
            availabilityPerDay = availabilityPerDay
                ?: throw Util.missingProperty("availabilityPerDay", "availabilityPerDay", reader),
            barberTimes = barberTimes ?: throw Util.missingProperty("barberTimes", "barberTimes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: GroupApptAvailabilityDayResponse?) {
        if (response == null) {
            // A null response cannot be written, so callers that need nulls must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        dayAdapter.toJson(writer, response.day)
        writer.name("availabilityPerDay")
        availabilityPerDayAdapter.toJson(writer, response.availabilityPerDay)
        writer.name("barberTimes")
        barberTimesAdapter.toJson(writer, response.barberTimes)
        writer.endObject()
    }

    /**
     * The capacity of 54 equals the text length: 21 + 32 + 1.
     */
    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(GroupApptAvailabilityDayResponse)") }
}
