/*
 * Converts WaitingListAppointmentResponse.Service.ServiceTaxItem, a JSON object with only id and
 * addToPrice, to and from JSON with Moshi, using the same read-by-index pattern as the Service
 * adapter.
 */
package com.privovik.squire.data.features.appointments.waiting_lists.api

import com.privovik.squire.data.features.appointments.waiting_lists.api.WaitingListAppointmentResponse.Service.ServiceTaxItem
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

public class WaitingListAppointmentResponse_Service_ServiceTaxItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceTaxItem>() {
  private val options: Options = Options.of("id", "addToPrice")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "addToPrice")

  public override fun toString(): String =
      "GeneratedJsonAdapter(WaitingListAppointmentResponse.Service.ServiceTaxItem)"

  /**
   * Both keys are required. An explicit null throws unexpectedNull during the loop, while a
   * missing key throws missingProperty after the object ends, with id checked before addToPrice.
   * Unknown keys are skipped.
   */
  public override fun fromJson(reader: JsonReader): ServiceTaxItem {
    var id: String? = null
    var addToPrice: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> addToPrice = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addToPrice",
            "addToPrice", reader)
      }
    }
    reader.endObject()
    return ServiceTaxItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        addToPrice = addToPrice ?: throw Util.missingProperty("addToPrice", "addToPrice", reader),
    )
  }

  /**
   * Rejects a null item; wrap the adapter in nullSafe() to write one.
   */
  public override fun toJson(writer: JsonWriter, value_: ServiceTaxItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("addToPrice")
    booleanAdapter.toJson(writer, value_.addToPrice)
    writer.endObject()
  }
}
