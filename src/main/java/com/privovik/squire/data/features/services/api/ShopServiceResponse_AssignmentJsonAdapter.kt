/*
 * Reads and writes one Assignment as a JSON object with Moshi. duration and cost are read through
 * boxed adapters and may stay null. assigneeId and serviceId share one String adapter. Those two
 * must be present and non-null, or fromJson throws after the object closes. toJson writes the four
 * keys in a fixed order.
 */
package com.privovik.squire.data.features.services.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("UNCHECKED_CAST")
internal class ShopServiceResponse_AssignmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShopServiceResponse.Assignment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "cost", "assigneeId",
      "serviceId")

  /**
   * javaObjectType asks for boxed Integer and Long adapters, so a JSON null for duration or cost
   * is kept as null rather than rejected.
   */
  private val durationAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "duration")

  private val costAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "cost")

  /**
   * One adapter reads and writes both assigneeId and serviceId.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assigneeId")

  override fun fromJson(reader: JsonReader): ShopServiceResponse.Assignment {
    var duration: Int? = null
    var cost: Long? = null
    var assigneeId: String? = null
    var serviceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // duration and cost are stored as read, with no null check.
        0 -> duration = durationAdapter.fromJson(reader)
        1 -> cost = costAdapter.fromJson(reader)
        2 -> assigneeId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("assigneeId",
            "assigneeId", reader)
        // A serviceId given as JSON null throws here. An absent serviceId throws when the
        // Assignment is built.
        3 -> serviceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("serviceId",
            "serviceId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value is skipped so that the next selectName reads a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Built only after endObject, so an absent assigneeId is reported once the whole object has
    // been read.
    return ShopServiceResponse.Assignment(
        duration = duration,
        cost = cost,
        assigneeId = assigneeId ?: throw missingProperty("assigneeId", "assigneeId", reader),
        serviceId = serviceId ?: throw missingProperty("serviceId", "serviceId", reader)
    )
  }

  /**
   * Throws on a null value instead of writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ShopServiceResponse.Assignment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    durationAdapter.toJson(writer, value_.duration)
    writer.name("cost")
    costAdapter.toJson(writer, value_.cost)
    writer.name("assigneeId")
    stringAdapter.toJson(writer, value_.assigneeId)
    writer.name("serviceId")
    stringAdapter.toJson(writer, value_.serviceId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ShopServiceResponse.Assignment)"
}
