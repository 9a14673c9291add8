/*
 * Moshi adapter for the static map object, whose one required field is url. fromJson reads keys
 * against the options table and skips unknown ones. It fails on a null or absent url. toJson
 * rejects a null object and writes the url.
 */
package com.privovik.squire.data.features.shops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

class ShopWithoutAddressResponse_StaticMapJsonAdapter(moshi: Moshi) : JsonAdapter<ShopWithoutAddressResponse.StaticMap>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"ShopWithoutAddressResponse.StaticMap"})"

  public override fun fromJson(reader: JsonReader): ShopWithoutAddressResponse.StaticMap {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws unexpectedNull at once, naming the url field, so no null url
          // is passed on.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This fails only when the url key never appeared, for example {} or {"other":1}. If url is
    // repeated, the last value is used.
    return ShopWithoutAddressResponse.StaticMap(
        url = url ?: throw Util.missingProperty("url", "url", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ShopWithoutAddressResponse.StaticMap?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
