/*
 * Converts shop entries in search JSON to and from SearchResponse.SearchShopResponse with Moshi.
 * The JSON key "objectID" maps to the property id. fromJson reads the object once, matches each
 * key against a fixed options table, and hands each value to a child adapter that Moshi builds at
 * construction. It creates the response only after the object closes. toJson writes the same four
 * keys in a fixed order.
 */
package com.privovik.squire.data.features.search

import com.privovik.squire.data.features.common.PhotoResponse
import com.privovik.squire.data.features.shops.ShopResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResponse_SearchShopResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<SearchResponse.SearchShopResponse>(){
  /**
   * The option indexes (0 objectID, 1 name, 2 photos, 3 address) must stay in step with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("objectID", "name", "photos", "address")

  /**
   * A single String adapter serves both id and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val photosAdapter: JsonAdapter<List<PhotoResponse>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      PhotoResponse::class.java), emptySet(), "photos")

  private val addressAdapter: JsonAdapter<ShopResponse.Address> = moshi.adapter(ShopResponse.Address::class.java, emptySet(),
      "address")

  override fun toString(): String {
    return "GeneratedJsonAdapter(SearchResponse.SearchShopResponse)"
  }

  override fun fromJson(reader: JsonReader): SearchResponse.SearchShopResponse {
    var id: String? = null
    var name: String? = null
    var photos: List<PhotoResponse>? = null
    var address: ShopResponse.Address? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, both the name and its value are skipped so the reader stays
          // aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for objectID, name or address throws at once, but photos may be
        // null. If a key repeats, its last value wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "objectID", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> photos = photosAdapter.fromJson(reader)
        3 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address",
            reader)
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, except photos, which stays null.
    return SearchResponse.SearchShopResponse(
        id = id ?: throw Util.missingProperty("id", "objectID", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        photos = photos,
        address = address ?: throw Util.missingProperty("address", "address", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchResponse.SearchShopResponse?) {
    if (value == null) {
      // A null value is rejected; wrap the adapter in nullSafe() to write one.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectID")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("photos")
    photosAdapter.toJson(writer, value.photos)
    writer.name("address")
    addressAdapter.toJson(writer, value.address)
    writer.endObject()
  }
}
