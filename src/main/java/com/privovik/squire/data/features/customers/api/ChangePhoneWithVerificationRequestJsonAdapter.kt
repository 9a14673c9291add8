/*
 * Reads and writes ChangePhoneWithVerificationRequest as a JSON object whose only known key,
 * phone, maps to the property newPhone. While reading, any other member is skipped together with
 * its value, so extra fields from the other side do not break parsing. A null or missing phone
 * throws instead of producing a request, and writing always emits exactly one member.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChangePhoneWithVerificationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChangePhoneWithVerificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "newPhone")

  override fun fromJson(reader: JsonReader): ChangePhoneWithVerificationRequest {
    var newPhone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws unexpectedNull at once, while a phone key that never appears throws
        // missingProperty only after the whole object has been consumed.
        0 -> newPhone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPhone", "phone",
            reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangePhoneWithVerificationRequest(
        newPhone = newPhone ?: throw Util.missingProperty("newPhone", "phone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangePhoneWithVerificationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    stringAdapter.toJson(writer, value.newPhone)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChangePhoneWithVerificationRequest)"
}
