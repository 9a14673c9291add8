/*
 * Converts a service entry to and from Service. Of its nine keys, id, name, cost, taxAmount,
 * costWithoutTaxes and duration are required and may not be JSON null, while referenceId, desc and
 * taxes are optional. Adapters are shared by type: one String adapter serves id and name, and one
 * Long adapter serves all three amounts. Nullability is enforced by the checks in the loop rather
 * than by the adapters, and writing emits every key in the options order.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.appointments.api.AppointmentResponse.Service
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.time.Duration

class AppointmentResponse_ServiceJsonAdapter(moshi: Moshi) : JsonAdapter<Service>() {
    /**
     * The positions in this list are the numbers matched in the when below. Reordering names
     * without renumbering the branches would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "referenceId", "name", "cost", "taxAmount", "costWithoutTaxes", "duration", "desc", "taxes")
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val referenceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "referenceId")
    private val costAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.java, emptySet(), "cost")
    /**
     * Reading a Duration depends on an adapter for that type being available from the Moshi
     * instance passed in.
     */
    private val durationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java, emptySet(), "duration")
    private val taxesAdapter: JsonAdapter<List<Service.ServiceTaxItem>?> = moshi.adapter(newParameterizedType(List::class.java, Service.ServiceTaxItem::class.java), emptySet(), "taxes")
    override fun fromJson(reader: JsonReader): Service {
        reader.beginObject()
        var id: String? = null
        var referenceId: String? = null
        var name: String? = null
        var cost: Long? = null
        var taxAmount: Long? = null
        var costWithoutTaxes: Long? = null
        var duration: Duration? = null
        var desc: String? = null
        var taxes: List<Service.ServiceTaxItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) throw unexpectedNull("id", "id", reader)
                }
                1 -> referenceId = referenceIdAdapter.fromJson(reader)
                2 -> {
                    // Name is read through the same String adapter as id, with its own null check
                    // and error label.
                    name = idAdapter.fromJson(reader)
                    if (name == null) throw unexpectedNull("name", "name", reader)
                }
                3 -> {
                    cost = costAdapter.fromJson(reader)
                    if (cost == null) throw unexpectedNull("cost", "cost", reader)
                }
                4 -> {
                    // The cost adapter also reads taxAmount and costWithoutTaxes, and each of
                    // these gets its own null check and error label.
                    taxAmount = costAdapter.fromJson(reader)
                    if (taxAmount == null) throw unexpectedNull("taxAmount", "taxAmount", reader)
                }
                5 -> {
                    costWithoutTaxes = costAdapter.fromJson(reader)
                    if (costWithoutTaxes == null) throw unexpectedNull("costWithoutTaxes", "costWithoutTaxes", reader)
                }
                6 -> {
                    duration = durationAdapter.fromJson(reader)
                    if (duration == null) throw unexpectedNull("duration", "duration", reader)
                }
                // Desc reads through the referenceId adapter and, like referenceId, stays null
                // when absent or null.
                7 -> desc = referenceIdAdapter.fromJson(reader)
                8 -> taxes = taxesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so when several are missing, the error
        // names the first one in the order id, name, cost and so on. Example:
        // {"id":"a","name":"b","cost":100} fails on taxAmount.
        return Service(id = id ?: throw missingProperty("id", "id", reader), referenceId = referenceId, name = name ?: throw missingProperty("name", "name", reader), cost = cost ?: throw missingProperty("cost", "cost", reader), taxAmount = taxAmount ?: throw missingProperty("taxAmount", "taxAmount", reader), costWithoutTaxes = costWithoutTaxes ?: throw missingProperty("costWithoutTaxes", "costWithoutTaxes", reader), duration = duration ?: throw missingProperty("duration", "duration", reader), desc = desc, taxes = taxes)
    }

    override fun toJson(writer: JsonWriter, value_: Service?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("referenceId")
        referenceIdAdapter.toJson(writer, value_.referenceId)
        writer.name("name")
        idAdapter.toJson(writer, value_.name)
        writer.name("cost")
        costAdapter.toJson(writer, value_.cost)
        writer.name("taxAmount")
        costAdapter.toJson(writer, value_.taxAmount)
        writer.name("costWithoutTaxes")
        costAdapter.toJson(writer, value_.costWithoutTaxes)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("desc")
        referenceIdAdapter.toJson(writer, value_.desc)
        writer.name("taxes")
        // A null taxes list is handed to the list adapter as it is rather than being skipped here.
        taxesAdapter.toJson(writer, value_.taxes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppointmentResponse.Service)"
}
