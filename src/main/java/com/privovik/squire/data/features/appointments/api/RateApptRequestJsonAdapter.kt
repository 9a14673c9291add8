package com.privovik.squire.data.features.appointments.api

import jo.JsonAdapter
import jo.JsonReader
import jo.JsonWriter
import jo.Moshi
import lo.Util
import lu.EmptySet
import sc.Options

public class RateApptRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<RateApptRequest>() {
    private val options: Options = Options.of("appointmentRating")
    /**
     * Adapter for the primitive int; a null rating is still rejected below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, EmptySet, "appointmentRating")

    public override fun fromJson(reader: JsonReader): RateApptRequest {
        var appointmentRating: Int? = null
        reader.c()
        while (reader.f()) {
            when (reader.x(options)) {
                -1 -> {
                    reader.E()
                    reader.L()
                }
                0 -> {
                    // A JSON null throws here; a missing key throws when the request is built.
                    appointmentRating = intAdapter.fromJson(reader) ?: throw Util.j("appointmentRating",
                            "appointmentRating", reader)
                }
            }
        }

        reader.e()
        return RateApptRequest(appointmentRating ?: throw Util.e("appointmentRating",
                "appointmentRating", reader))
    }

    public override fun toJson(writer: JsonWriter, value: RateApptRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.e("appointmentRating")
        intAdapter.toJson(writer, value.appointmentRating)
        writer.d()
    }

    /**
     * 37 = 21 for the prefix, 15 for the class name, 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(RateApptRequest)")
    }
}
