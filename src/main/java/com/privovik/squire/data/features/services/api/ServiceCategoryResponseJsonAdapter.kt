/*
 * Reads and writes ServiceCategoryResponse as a two-key JSON object with Moshi. fromJson puts id
 * and name into nullable locals and skips unknown keys. It requires both values once the object
 * closes. toJson writes id and then name. Both directions use one shared String adapter.
 */
package com.privovik.squire.data.features.services.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class ServiceCategoryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceCategoryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * One adapter serves both id and name, because both are strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): ServiceCategoryResponse {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for id or name throws here. A key that is absent throws only when the
        // object is built below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader placed on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServiceCategoryResponse(
        id = id ?: throw missingProperty("id", "id", reader),
        name = name ?: throw missingProperty("name", "name", reader)
    )
  }

  /**
   * Throws on a null value instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ServiceCategoryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ServiceCategoryResponse)"
}
