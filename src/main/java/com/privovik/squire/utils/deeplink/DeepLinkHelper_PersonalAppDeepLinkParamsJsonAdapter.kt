/*
 * Reads and writes DeepLinkHelper.PersonalAppDeepLinkParams as a JSON object whose keys are
 * barberId, shopId and customerRef; customerRef maps to refId. fromJson matches each name against
 * options by its position and decodes the value with one shared String adapter, while toJson
 * writes all three keys in that same order.
 */
package com.privovik.squire.utils.deeplink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DeepLinkHelper_PersonalAppDeepLinkParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeepLinkHelper.PersonalAppDeepLinkParams>() {
  /**
   * The order of these names sets the indexes 0, 1 and 2 that the branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("barberId", "shopId", "customerRef")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(), "barberId"
  )

  override fun toString(): String {
    return buildString(62) { append("GeneratedJsonAdapter(DeepLinkHelper.PersonalAppDeepLinkParams)") }
  }

  override fun fromJson(reader: JsonReader): DeepLinkHelper.PersonalAppDeepLinkParams? {
    reader.beginObject()
    // A key missing from the JSON leaves its field null, since nothing here requires any key.
    var barberId: String? = null
    var shopId: String? = null
    var customerRef: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> barberId = stringAdapter.fromJson(reader)
        1 -> shopId = stringAdapter.fromJson(reader)
        2 -> customerRef = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeepLinkHelper.PersonalAppDeepLinkParams(
        barberId = barberId,
        shopId = shopId,
        refId = customerRef
    )
  }

  override fun toJson(writer: JsonWriter, value: DeepLinkHelper.PersonalAppDeepLinkParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("barberId")
    stringAdapter.toJson(writer, value.barberId)
    writer.name("shopId")
    stringAdapter.toJson(writer, value.shopId)
    writer.name("customerRef")
    stringAdapter.toJson(writer, value.refId)
    writer.endObject()
  }
}
