/*
 * Reads and writes one day's group of appointments: a JSON object with a LocalDate under day and a
 * list of AppointmentResponse under entries. Both keys are required and non-null, unknown keys are
 * skipped, keys may come in any order, and the object is built only after endObject.
 */
package com.privovik.squire.data.features.appointments.api

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import java.time.LocalDate

public class CustomerBookingSummaryResponse_BookingDayEntriesResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CustomerBookingSummaryResponse.BookingDayEntriesResponse>() {
    private val options: Options = Options.of("day", "entries")
    /**
     * The LocalDate adapter is looked up on the Moshi instance, so how day is parsed depends on
     * the LocalDate adapter registered there.
     */
    private val dayAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, emptySet(), "day")

    private val entriesAdapter: JsonAdapter<List<AppointmentResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, AppointmentResponse::class.java),
            emptySet(), "entries")

    public override fun fromJson(reader: JsonReader): CustomerBookingSummaryResponse.BookingDayEntriesResponse {
        var day: LocalDate? = null
        var entries: List<AppointmentResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    day = dayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("day", "day", reader)
                }

                1 -> {
                    // An empty array is accepted and yields an empty list; only a JSON null
                    // throws.
                    entries = entriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entries",
                            "entries", reader)
                }
            }
        }

        reader.endObject()
        // day is checked before entries, so an object missing both reports day.
        return CustomerBookingSummaryResponse.BookingDayEntriesResponse(day ?: throw Util.missingProperty("day",
                "day", reader), entries ?: throw Util.missingProperty("entries", "entries", reader))
    }

    public override fun toJson(writer: JsonWriter, value: CustomerBookingSummaryResponse.BookingDayEntriesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        dayAdapter.toJson(writer, value.day)

        writer.name("entries")
        entriesAdapter.toJson(writer, value.entries)

        writer.endObject()
    }

    public override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(CustomerBookingSummaryResponse.BookingDayEntriesResponse)")
    }
}
