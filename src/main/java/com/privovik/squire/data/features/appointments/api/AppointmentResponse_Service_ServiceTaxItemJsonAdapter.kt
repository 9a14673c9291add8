/*
 * Converts a service tax entry into ServiceTaxItem and back, with a required "id" string and an
 * optional "addToPrice" flag. Unknown keys are skipped. A missing or null id fails the parse,
 * while addToPrice simply stays null.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.appointments.api.AppointmentResponse.Service.ServiceTaxItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AppointmentResponse_Service_ServiceTaxItemJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceTaxItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "addToPrice")
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Boolean type lets a JSON null or an absent key come through as null instead of
     * failing.
     */
    private val addToPriceAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "addToPrice")
    override fun fromJson(reader: JsonReader): ServiceTaxItem {
        reader.beginObject()
        var id: String? = null
        var addToPrice: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // A null id is rejected as soon as it is read, so the error's reader path
                    // points at that key rather than at the end of the object.
                    if (id == null) throw unexpectedNull("id", "id", reader)
                }
                1 -> addToPrice = addToPriceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"addToPrice":true} leaves id null and fails here as a missing property, while
        // {"id":"t1"} yields ServiceTaxItem("t1", null).
        return ServiceTaxItem(id = id ?: throw missingProperty("id", "id", reader), addToPrice = addToPrice)
    }

    override fun toJson(writer: JsonWriter, value_: ServiceTaxItem?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("addToPrice")
        addToPriceAdapter.toJson(writer, value_.addToPrice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppointmentResponse.Service.ServiceTaxItem)"
}
