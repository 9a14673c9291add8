/*
 * Converts a taxes object between JSON and Taxes. It requires a numeric "total" and accepts an
 * optional list under "breakdown". Reading walks the object's names once and matches each against
 * the options table. It then hands the value to the adapter for that field, and list elements go
 * through whatever adapter the Moshi instance supplies for TaxBreakdownItem. Writing emits both
 * names in a fixed order.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.appointments.api.AppointmentResponse.CostsResponse.Taxes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppointmentResponse_CostsResponse_TaxesJsonAdapter(moshi: Moshi) : JsonAdapter<Taxes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "breakdown")
    private val totalAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "total")
    /**
     * The element type is built at runtime because the List class alone does not carry its item
     * type. The field name is passed so that errors can mention it.
     */
    private val breakdownAdapter: JsonAdapter<List<Taxes.TaxBreakdownItem>?> = moshi.adapter(newParameterizedType(List::class.java, Taxes.TaxBreakdownItem::class.java), emptySet(), "breakdown")
    override fun fromJson(reader: JsonReader): Taxes {
        reader.beginObject()
        var total: Long? = null
        var breakdown: List<Taxes.TaxBreakdownItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    total = totalAdapter.fromJson(reader)
                    // An explicit JSON null for total is rejected here, while an absent key is
                    // only caught after the loop.
                    if (total == null) throw unexpectedNull("total", "total", reader)
                }
                // Breakdown may be absent or null, and in either case the constructor receives
                // null.
                1 -> breakdown = breakdownAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed whole so the reader stays aligned on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"breakdown":[]} reaches this line with total still null and fails as a missing
        // property.
        return Taxes(total ?: throw missingProperty("total", "total", reader), breakdown)
    }

    override fun toJson(writer: JsonWriter, value_: Taxes?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("total")
        totalAdapter.toJson(writer, value_.total)
        writer.name("breakdown")
        breakdownAdapter.toJson(writer, value_.breakdown)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppointmentResponse.CostsResponse.Taxes)"
}
