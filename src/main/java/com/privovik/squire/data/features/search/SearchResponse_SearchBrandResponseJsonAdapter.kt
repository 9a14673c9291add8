/*
 * Reads and writes SearchResponse.SearchBrandResponse, mapping the JSON "objectID" name onto the
 * id property. fromJson requires both objectID and name, throwing when either is null or missing,
 * and accepts shops as null or absent; unknown names are skipped. toJson writes objectID, name and
 * shops in that order.
 */
package com.privovik.squire.data.features.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResponse_SearchBrandResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponse.SearchBrandResponse>() {
  val options: JsonReader.Options = JsonReader.Options.of("objectID",
      "name", "shops")

  /**
   * Serves both the id and name fields, since both are non-null Strings.
   */
  val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Decodes shops entry by entry through the SearchShopInfo adapter, so each listed shop must
   * carry both an id and a name or the whole brand fails to parse.
   */
  val shopsAdapter: JsonAdapter<List<SearchResponse.SearchShopInfo>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SearchResponse.SearchShopInfo::class.java), emptySet(), "shops")

  override fun fromJson(reader: JsonReader): SearchResponse.SearchBrandResponse {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var shops: List<SearchResponse.SearchShopInfo>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            // The error names both the Kotlin property id and the JSON name objectID, so the
            // message points at the field as it appears in the payload.
            throw Util.unexpectedNull("id", "objectID", reader)
          }
        }
        1 -> {
          name = idAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> shops = shopsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResponse.SearchBrandResponse(
        id = id ?: throw Util.missingProperty("id", "objectID", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        shops = shops
          )
  }

  override fun toJson(writer: JsonWriter, value_: SearchResponse.SearchBrandResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectID")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    idAdapter.toJson(writer, value_.name)
    writer.name("shops")
    shopsAdapter.toJson(writer, value_.shops)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(56) {
        append("GeneratedJsonAdapter(SearchResponse.SearchBrandResponse)") }
  }
}
