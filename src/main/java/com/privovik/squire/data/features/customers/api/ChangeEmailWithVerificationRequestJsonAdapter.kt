/*
 * Converts ChangeEmailWithVerificationRequest to and from a one-member JSON object, mapping the
 * Kotlin property newEmail to the key email. fromJson walks the object's members, keeps only
 * email, and skips every other key along with its value before it builds the request. toJson
 * writes that single member back, using the same shared string adapter.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ChangeEmailWithVerificationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChangeEmailWithVerificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "newEmail")

  override fun fromJson(reader: JsonReader): ChangeEmailWithVerificationRequest {
    var newEmail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for email fails the read right here, and an email key that is absent fails
        // after endObject, so a request is never built without an address.
        0 -> newEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newEmail", "email",
            reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeEmailWithVerificationRequest(
        newEmail = newEmail ?: throw Util.missingProperty("newEmail", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ChangeEmailWithVerificationRequest?) {
    if (value == null) {
      // Nullable values are rejected, so callers that need to write null must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.newEmail)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ChangeEmailWithVerificationRequest)"
}
