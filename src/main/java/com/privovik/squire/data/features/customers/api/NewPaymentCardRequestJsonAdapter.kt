/*
 * Reads and writes NewPaymentCardRequest as a JSON object for Moshi. fromJson collects the keys in
 * any order into nullable locals and builds the request only after the object closes. toJson
 * writes both keys in a fixed order. Both field adapters are fetched from moshi once, when the
 * adapter is constructed.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewPaymentCardRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewPaymentCardRequest>() {
  /**
   * selectName returns the index of a matching name in this list, so the when branches 0 and 1
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "isDefault")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cardToken")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isDefault")

  override fun fromJson(reader: JsonReader): NewPaymentCardRequest {
    var cardToken: String? = null
    var isDefault: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value: {"token":"a","token":"b","isDefault":true}
        // yields cardToken "b".
        0 -> cardToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardToken",
            "token", reader)
        1 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "isDefault", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so it is skipped first, then its
          // value, which may be a whole nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails here. For example, {"token":"x"}
    // throws missingProperty for isDefault after the closing brace has been read.
    return NewPaymentCardRequest(
        cardToken = cardToken ?: throw Util.missingProperty("cardToken", "token", reader),
        isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewPaymentCardRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.cardToken)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NewPaymentCardRequest)"
}
