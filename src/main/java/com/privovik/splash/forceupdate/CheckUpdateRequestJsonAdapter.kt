/*
 * Converts CheckUpdateRequest to and from a JSON object with Moshi, reading and writing its three
 * string fields by name through one shared String adapter. Reading fills nullable locals while
 * walking the object, then builds the request only once all three were seen; writing emits the
 * fields in a fixed order.
 */
package com.privovik.splash.forceupdate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CheckUpdateRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckUpdateRequest>() {
  /**
   * Field names in the order whose indices the when branches in fromJson match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "applicationId",
      "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  override fun toString(): String = "GeneratedJsonAdapter(CheckUpdateRequest)"

  override fun fromJson(reader: JsonReader): CheckUpdateRequest {
    var platform: String? = null
    var applicationId: String? = null
    var version: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a known name or -1; unknown names are skipped so extra
      // server fields do not fail parsing, and a repeated name keeps its last value.
      when (reader.selectName(options)) {
        0 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        1 -> applicationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applicationId", "applicationId", reader)
        2 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field that was absent throws here; an explicit JSON null already threw in the loop.
    return CheckUpdateRequest(
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        applicationId = applicationId ?: throw Util.missingProperty("applicationId",
            "applicationId", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckUpdateRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("applicationId")
    stringAdapter.toJson(writer, value.applicationId)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.endObject()
  }

}
