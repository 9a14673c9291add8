/*
 * Maps a tips object to Tips and back using one required numeric "amount". Parsing fails if the
 * key is missing or set to JSON null, and extra keys are ignored. Writing produces an object with
 * just that one name.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.appointments.api.AppointmentResponse.CostsResponse.Tips
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppointmentResponse_CostsResponse_TipsJsonAdapter(moshi: Moshi) : JsonAdapter<Tips?>() {
    private val options: JsonReader.Options = JsonReader.Options.of("amount")
    /**
     * Long::class.java names the primitive long type, so nulls are checked by hand below rather
     * than by the adapter's type.
     */
    private val amountAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(), "amount")
    override fun fromJson(reader: JsonReader): Tips {
        reader.beginObject()
        var amount: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = amountAdapter.fromJson(reader)
                    // This separates "amount": null, which is rejected here, from a missing key,
                    // which is rejected after the object closes.
                    if (amount == null) throw unexpectedNull("amount", "amount", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"amount":250,"note":"x"} skips "note" and returns Tips(250).
        return Tips(amount ?: throw missingProperty("amount", "amount", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Tips?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("amount")
        amountAdapter.toJson(writer, value_.amount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppointmentResponse.CostsResponse.Tips)"
}
