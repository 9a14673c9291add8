/*
 * Reads and writes CheckUpdateResponse as a JSON object holding a single update field, whose
 * string is turned into the Update enum by an adapter obtained from Moshi. Parsing requires the
 * field to be present and non-null and ignores any other fields.
 */
package com.privovik.splash.forceupdate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CheckUpdateResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckUpdateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("update")

  private val updateAdapter: JsonAdapter<CheckUpdateResponse.Update> =
      moshi.adapter(CheckUpdateResponse.Update::class.java, emptySet(), "update")

  override fun toString(): String = "GeneratedJsonAdapter(CheckUpdateResponse)"

  override fun fromJson(reader: JsonReader): CheckUpdateResponse {
    var update: CheckUpdateResponse.Update? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws rather than defaulting, so callers never get a response without
        // a verdict.
        0 -> update = updateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("update", "update",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CheckUpdateResponse(
        update = update ?: throw Util.missingProperty("update", "update", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CheckUpdateResponse?) {
    // Nulls are rejected; a nullable value needs this adapter wrapped with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update")
    updateAdapter.toJson(writer, value.update)
    writer.endObject()
  }

}
