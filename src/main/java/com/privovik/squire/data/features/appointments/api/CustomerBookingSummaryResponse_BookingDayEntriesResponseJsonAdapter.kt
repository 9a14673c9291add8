package com.privovik.squire.data.features.appointments.api

import fm.l_2
import jo.JsonAdapter
import jo.JsonReader
import jo.JsonWriter
import jo.Moshi
import lo.Util
import lu.EmptySet
import sc.Options
import java.time.LocalDate

public class CustomerBookingSummaryResponse_BookingDayEntriesResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CustomerBookingSummaryResponse.BookingDayEntriesResponse>() {
    /**
     * Branch 0 reads day and branch 1 reads entries, matching this order.
     */
    private val options: Options = Options.of("day", "entries")
    private val dayAdapter: JsonAdapter<LocalDate> = moshi.adapter(LocalDate::class.java, EmptySet, "day")

    private val entriesAdapter: JsonAdapter<List<AppointmentResponse>> = moshi.adapter(l_2.y0(List::class.java, AppointmentResponse::class.java),
            EmptySet, "entries")

    public override fun fromJson(reader: JsonReader): CustomerBookingSummaryResponse.BookingDayEntriesResponse {
        var day: LocalDate? = null
        var entries: List<AppointmentResponse>? = null
        reader.c()
        while (reader.f()) {
            when (reader.x(options)) {
                -1 -> {
                    reader.E()
                    reader.L()
                }
                0 -> {
                    // day and entries are both required: an explicit null throws here, a missing
                    // key throws when the result is built.
                    day = dayAdapter.fromJson(reader) ?: throw Util.j("day", "day", reader)
                }

                1 -> {
                    // An empty entries list is accepted; only null is rejected.
                    entries = entriesAdapter.fromJson(reader) ?: throw Util.j("entries",
                            "entries", reader)
                }
            }
        }

        reader.e()
        return CustomerBookingSummaryResponse.BookingDayEntriesResponse(day ?: throw Util.e("day",
                "day", reader), entries ?: throw Util.e("entries", "entries", reader))
    }

    public override fun toJson(writer: JsonWriter, value: CustomerBookingSummaryResponse.BookingDayEntriesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.e("day")
        dayAdapter.toJson(writer, value.day)

        writer.e("entries")
        entriesAdapter.toJson(writer, value.entries)

        writer.d()
    }

    /**
     * 78 = 21 for the prefix, 56 for the nested class name, 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(78) {
        append("GeneratedJsonAdapter(CustomerBookingSummaryResponse.BookingDayEntriesResponse)")
    }
}
