/*
 * Converts AppointmentResponse.CanceledBy, an object with the single key cancelBy, to and from
 * JSON. fromJson skips unknown keys and builds the result directly from whatever cancelBy value
 * was read.
 */
package com.privovik.squire.data.features.appointments.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

public class AppointmentResponse_CanceledByJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppointmentResponse.CanceledBy>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cancelBy")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cancelBy")

  public override fun toString(): String = buildString(52) { append(
      "GeneratedJsonAdapter(").append("AppointmentResponse.CanceledBy)") }

  public override fun fromJson(reader: JsonReader): AppointmentResponse.CanceledBy {
    var cancelBy: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A missing key and a JSON null both leave cancelBy null. There is no null check and no
        // default mask, so the constructor receives exactly the value read.
        0 -> cancelBy = stringAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    return AppointmentResponse.CanceledBy(
      cancelBy = cancelBy
    )
  }

  public override fun toJson(writer: JsonWriter, value: AppointmentResponse.CanceledBy?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cancelBy")
    // A null cancelBy is handed to the string adapter as is, and the writer's null setting decides
    // whether the key is written.
    stringAdapter.toJson(writer, value.cancelBy)
    writer.endObject()
  }
}
