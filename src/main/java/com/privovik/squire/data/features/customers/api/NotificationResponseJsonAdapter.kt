/*
 * Reads and writes NotificationResponse as a JSON object with keys id, resourceType and
 * resourceId. Each key may appear in any order on input and is parsed into a nullable local. All
 * three are checked only after endObject, so a missing key is reported once the whole object has
 * been consumed. The string adapter is shared by both id fields, and the enum field goes through
 * its own adapter obtained from moshi.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationResponse>() {
  /**
   * Order fixes the when indices: 0 id, 1 resourceType, 2 resourceId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "resourceType", "resourceId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Whatever enum adapter moshi resolves for ResourceType decides how unlisted type strings are
   * treated; this class only rejects a null result.
   */
  private val resourceTypeAdapter: JsonAdapter<NotificationResponse.ResourceType> =
      moshi.adapter(NotificationResponse.ResourceType::class.java, emptySet(), "resourceType")

  override fun fromJson(reader: JsonReader): NotificationResponse {
    var id: String? = null
    var resourceType: NotificationResponse.ResourceType? = null
    var resourceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Duplicate keys keep the last value read, because each branch simply reassigns its local.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> resourceType = resourceTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceType",
            "resourceType", reader)
        2 -> resourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resourceId",
            "resourceId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys, including any nested value, are discarded so new server fields do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":"n1","resourceType":"appointment"} throws missingProperty for resourceId.
    return NotificationResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        resourceType = resourceType ?: throw Util.missingProperty("resourceType", "resourceType",
            reader),
        resourceId = resourceId ?: throw Util.missingProperty("resourceId", "resourceId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // Both id and resourceId are written through the same string adapter, so they are encoded the
    // same way.
    stringAdapter.toJson(writer, value_.id)
    writer.name("resourceType")
    resourceTypeAdapter.toJson(writer, value_.resourceType)
    writer.name("resourceId")
    stringAdapter.toJson(writer, value_.resourceId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse)"
}
