/*
 * Reads and writes SearchResponse.SearchBarberResponse, the barber-shaped source of a search hit.
 * fromJson walks the object once, mapping each name through options to an index, skipping unknown
 * names, and then builds the result. name is required and throws when null or absent, while photos
 * and shops may be null or missing. toJson emits name, photos and shops in that fixed order
 * through the same field adapters.
 */
package com.privovik.squire.data.features.search

import com.privovik.squire.data.features.common.PhotoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResponse_SearchBarberResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponse.SearchBarberResponse>() {
  /**
   * The index order here (name=0, photos=1, shops=2) must match the when branches in fromJson.
   */
  val options: JsonReader.Options = JsonReader.Options.of("name", "photos",
      "shops")

  val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Built with Types.newParameterizedType so the element type is kept; entries are decoded one by
   * one by the PhotoResponse adapter, and the shops list below works the same way with
   * SearchShopInfo.
   */
  val photosAdapter: JsonAdapter<List<PhotoResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PhotoResponse::class.java), emptySet(), "photos")

  val shopsAdapter : JsonAdapter<List<SearchResponse.SearchShopInfo>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchResponse.SearchShopInfo::class.java), emptySet(), "shops")

  override fun fromJson(reader: JsonReader): SearchResponse.SearchBarberResponse {
    reader.beginObject()
    var name: String? = null
    var photos: List<PhotoResponse>? = null
    var shops: List<SearchResponse.SearchShopInfo>? = null
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value; an unrecognised name yields -1 and is
      // skipped.
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> photos = photosAdapter.fromJson(reader)
        2 -> shops = shopsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchResponse.SearchBarberResponse(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        photos = photos,
        shops = shops
          )
  }

  override fun toJson(writer: JsonWriter, value_: SearchResponse.SearchBarberResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("photos")
    photosAdapter.toJson(writer, value_.photos)
    writer.name("shops")
    shopsAdapter.toJson(writer, value_.shops)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(57) {
        append("GeneratedJsonAdapter(SearchResponse.SearchBarberResponse)") }
  }
}
