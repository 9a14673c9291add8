/*
 * Moshi adapter that turns a shop settings JSON object into ShopWithoutAddressResponse.Settings
 * and back, with a single optional flag. fromJson walks the object's keys against the options
 * table and builds the value after endObject. toJson writes the key and hands the value, null
 * included, to the boolean adapter.
 */
package com.privovik.squire.data.features.shops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShopWithoutAddressResponse_SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<ShopWithoutAddressResponse.Settings>() {
  private val options: JsonReader.Options = JsonReader.Options.of("groupAppointmentsEnabled")

  /**
   * The boxed Boolean type lets this adapter read and write null, so the flag stays optional. It
   * is never required.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "groupAppointmentsEnabled")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"ShopWithoutAddressResponse.Settings"})"

  public override fun fromJson(reader: JsonReader): ShopWithoutAddressResponse.Settings {
    var groupAppointmentsEnabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for groupAppointmentsEnabled and -1 for any other key. A missing key
      // or a JSON null leaves the flag null and does not throw, and a repeated key keeps its last
      // value.
      when (reader.selectName(options)) {
        0 -> groupAppointmentsEnabled = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ShopWithoutAddressResponse.Settings(
        groupAppointmentsEnabled = groupAppointmentsEnabled,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShopWithoutAddressResponse.Settings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupAppointmentsEnabled")
    booleanAdapter.toJson(writer, value_.groupAppointmentsEnabled)
    writer.endObject()
  }
}
