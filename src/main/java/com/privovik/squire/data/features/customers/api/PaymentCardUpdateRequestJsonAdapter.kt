/*
 * Converts PaymentCardUpdateRequest to and from a JSON object whose only recognized key is
 * "isDefault". fromJson skips every other key and fails if isDefault is absent or null. toJson
 * always writes exactly that one key.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentCardUpdateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentCardUpdateRequest>() {
  /**
   * With one option, selectName yields 0 for "isDefault" and -1 for every other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isDefault")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDefault")

  override fun fromJson(reader: JsonReader): PaymentCardUpdateRequest {
    var isDefault: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "isDefault" repeats, the last occurrence wins.
        0 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "isDefault", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches this line with isDefault still null and throws missingProperty.
    return PaymentCardUpdateRequest(
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentCardUpdateRequest?): Unit {
    // A null value is refused here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaymentCardUpdateRequest)"
}
