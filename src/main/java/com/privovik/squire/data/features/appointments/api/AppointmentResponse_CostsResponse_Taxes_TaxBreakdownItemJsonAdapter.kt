/*
 * Reads and writes a tax breakdown entry whose only value is an optional "addToPrice" flag. Every
 * other key is skipped. A missing flag and a null flag both yield an item holding null, so a
 * missing or null flag never makes the parse fail.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.appointments.api.AppointmentResponse.CostsResponse.Taxes.TaxBreakdownItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppointmentResponse_CostsResponse_Taxes_TaxBreakdownItemJsonAdapter(moshi: Moshi) : JsonAdapter<TaxBreakdownItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("addToPrice")
    /**
     * The boxed Boolean class is requested so the adapter can carry null rather than a primitive
     * value.
     */
    private val addToPriceAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "addToPrice")
    override fun fromJson(reader: JsonReader): TaxBreakdownItem {
        reader.beginObject()
        var addToPrice: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> addToPrice = addToPriceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {} the loop never runs, and the item is built with addToPrice = null.
        return TaxBreakdownItem(addToPrice)
    }

    override fun toJson(writer: JsonWriter, value_: TaxBreakdownItem?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("addToPrice")
        // A null flag is handed to the nested adapter as it is rather than being left out here.
        addToPriceAdapter.toJson(writer, value_.addToPrice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppointmentResponse.CostsResponse.Taxes.TaxBreakdownItem)"
}
