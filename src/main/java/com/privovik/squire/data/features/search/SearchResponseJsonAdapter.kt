/*
 * Converts SearchResponse to and from JSON, resolving the shared "source" field by the sibling
 * "type" value. fromJson reads every name into locals in one pass and holds source as an untyped
 * value tree. After endObject it decodes that tree with the adapter chosen by type, then builds
 * the object, throwing if id or type is absent or null. toJson writes the fixed fields, then uses
 * type to pick which source property to write. The per-field adapters are resolved from the Moshi
 * instance once, at construction.
 */
package com.privovik.squire.data.features.search

import com.privovik.squire.data.features.shops.ShopResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResponse>() {
  /**
   * selectName returns an index into this list, so the order here must match the when branches in
   * fromJson. "source" is listed once (Options refuses duplicates); its value is decoded by type.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id",
      "shopId", "type", "formattedResult", "source")

  /**
   * Resolved once so each call reuses it; String adapters cover id, shopId and formattedResult
   * alike.
   */
  val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  val shopIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "shopId")

  val typeAdapter: JsonAdapter<SearchResponse.SearchType> = moshi.adapter(SearchResponse.SearchType::class.java,
      emptySet(), "type")

  /**
   * One adapter per source shape; on a given object, only the one matching type is used, in both
   * directions.
   */
  val sourceAddressAdapter: JsonAdapter<ShopResponse.Address?> = moshi.adapter(ShopResponse.Address::class.java,
      emptySet(), "sourceAddress")

  val sourceShopAdapter: JsonAdapter<SearchResponse.SearchShopResponse?> = moshi.adapter(SearchResponse.SearchShopResponse::class.java, emptySet(), "sourceShop")

  val sourceBarberAdapter: JsonAdapter<SearchResponse.SearchBarberResponse?> = moshi.adapter(SearchResponse.SearchBarberResponse::class.java, emptySet(), "sourceBarber")

  val sourceBrandAdapter: JsonAdapter<SearchResponse.SearchBrandResponse?> = moshi.adapter(SearchResponse.SearchBrandResponse::class.java, emptySet(), "sourceBrand")


  override fun fromJson(reader: JsonReader): SearchResponse {
    reader.beginObject()
    var id: String? = null
    var shopId: String? = null
    var type: SearchResponse.SearchType? = null
    var formattedResult: String? = null
    var sourceAddress: ShopResponse.Address? = null
    var sourceShop: SearchResponse.SearchShopResponse? = null
    var sourceBarber: SearchResponse.SearchBarberResponse? = null
    var sourceBrand: SearchResponse.SearchBrandResponse? = null
    // Holds the raw source tree of maps, lists, strings and numbers until type is known; a
    // repeated source name overwrites the earlier value, as with every other field here.
    var source: Any? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> shopId = shopIdAdapter.fromJson(reader)
        2 -> {
          type = typeAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        // formattedResult is also a nullable String, so the shopId adapter is reused; a JSON null
        // leaves it null without error.
        3 -> formattedResult = shopIdAdapter.fromJson(reader)
        // The source's shape depends on type, which may come after it.
        4 -> source = reader.readJsonValue()
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Dispatch runs only after the whole object is read. For {"source":{...},"type":"brand"},
    // source is stored first, then type becomes BRAND, so the tree goes to sourceBrandAdapter and
    // the other three source fields stay null. With no type, the source tree is dropped and the
    // missingProperty check below throws.
    when (type) {
      SearchResponse.SearchType.ADDRESS -> sourceAddress = sourceAddressAdapter.fromJsonValue(source)
      SearchResponse.SearchType.SHOP -> sourceShop = sourceShopAdapter.fromJsonValue(source)
      SearchResponse.SearchType.BARBER -> sourceBarber = sourceBarberAdapter.fromJsonValue(source)
      SearchResponse.SearchType.BRAND -> sourceBrand = sourceBrandAdapter.fromJsonValue(source)
      null -> Unit
    }
    return SearchResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        shopId = shopId,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        formattedResult = formattedResult,
        sourceAddress = sourceAddress,
        sourceShop = sourceShop,
        sourceBarber = sourceBarber,
        sourceBrand = sourceBrand
          )
  }

  override fun toJson(writer: JsonWriter, value_: SearchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("shopId")
    shopIdAdapter.toJson(writer, value_.shopId)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("formattedResult")
    shopIdAdapter.toJson(writer, value_.formattedResult)
    writer.name("source")
    // Only the source property named by type is written; a non-null value in any of the other
    // three is omitted, so a round trip keeps only the matching one.
    when (value_.type) {
      SearchResponse.SearchType.ADDRESS -> sourceAddressAdapter.toJson(writer, value_.sourceAddress)
      SearchResponse.SearchType.SHOP -> sourceShopAdapter.toJson(writer, value_.sourceShop)
      SearchResponse.SearchType.BARBER -> sourceBarberAdapter.toJson(writer, value_.sourceBarber)
      SearchResponse.SearchType.BRAND -> sourceBrandAdapter.toJson(writer, value_.sourceBrand)
    }
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(36) { append("GeneratedJsonAdapter(SearchResponse)") }
  }
}
