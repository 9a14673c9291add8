/*
 * Reads and writes SearchResponse.SearchShopInfo, the id-and-name pair listed under barber and
 * brand sources. fromJson requires both fields, throwing when either is null or missing, and skips
 * any other name; toJson writes id, then name.
 */
package com.privovik.squire.data.features.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResponse_SearchShopInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponse.SearchShopInfo>() {
  val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * Shared by id and name, both non-null Strings.
   */
  val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): SearchResponse.SearchShopInfo {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          name = idAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject; a payload such as {"id":"7"} arrives here with name unset and
    // throws missingProperty for name.
    return SearchResponse.SearchShopInfo(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
          )
  }

  override fun toJson(writer: JsonWriter, value_: SearchResponse.SearchShopInfo?) {
    // This adapter never writes null; wrap it in nullSafe() wherever a null entry must be written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    idAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(51) {
        append("GeneratedJsonAdapter(SearchResponse.SearchShopInfo)") }
  }
}
