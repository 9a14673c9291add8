/*
 * Reads and writes a Range as a JSON object with required min and max, using one Long adapter for
 * both. fromJson skips unknown keys. It throws if min or max is null or absent, and builds the
 * Range only after the object closes. toJson writes min and then max.
 */
package com.privovik.squire.data.features.services.api

import com.privovik.squire.data.features.services.api.ShopServiceResponse.Range
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("UNCHECKED_CAST")
internal class ShopServiceResponse_RangeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Range>() {
  /**
   * Index 0 is min and 1 is max, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("min", "max")

  /**
   * The primitive Long adapter serves both min and max.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "min")

  /**
   * If a key appears twice, its last value wins. For {"min":1,"max":5,"min":2}, the result has min
   * 2 and max 5.
   */
  override fun fromJson(reader: JsonReader): Range {
    var min: Long? = null
    var max: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> min = longAdapter.fromJson(reader) ?: throw unexpectedNull("min", "min", reader)
        // A JSON null for max throws here. If max is absent, the error comes at construction.
        1 -> max = longAdapter.fromJson(reader) ?: throw unexpectedNull("max", "max", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value is skipped so that the next selectName reads a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing here compares min with max, so a Range with min greater than max is built as read.
    return Range(
        min = min ?: throw missingProperty("min", "min", reader),
        max = max ?: throw missingProperty("max", "max", reader)
    )
  }

  /**
   * Throws on a null value instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Range?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("min")
    longAdapter.toJson(writer, value_.min)
    writer.name("max")
    longAdapter.toJson(writer, value_.max)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ShopServiceResponse.Range)"
}
