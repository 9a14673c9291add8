/*
 * Moshi adapter for one waiting list entry, with a required id string and a required enabled flag.
 * fromJson collects both into nullable locals while looping over keys, skips unknown keys, and
 * builds the value only after endObject. toJson writes id and then enabled, and refuses a null
 * object.
 */
package com.privovik.squire.data.features.shops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class ShopWithoutAddressResponse_WaitingListJsonAdapter(moshi: Moshi) : JsonAdapter<ShopWithoutAddressResponse.WaitingList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"ShopWithoutAddressResponse.WaitingList"})"

  public override fun fromJson(reader: JsonReader): ShopWithoutAddressResponse.WaitingList {
    var id: String? = null
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is id and 1 is enabled, following their order in options. Any other key gives -1
      // and is skipped along with its value.
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Null and absent keys fail in different places. A JSON null throws unexpectedNull inside the
    // loop, while an absent key throws missingProperty here. For example, {"id":"a"} reads id and
    // then fails here on enabled.
    return ShopWithoutAddressResponse.WaitingList(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShopWithoutAddressResponse.WaitingList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }
}
