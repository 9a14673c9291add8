/*
 * Converts NotificationChannelsRequest to and from a three-key JSON object. fromJson fills
 * nullable locals as keys arrive and requires every flag before it constructs the result. toJson
 * emits push, email and phone in that order whatever order the input had.
 */
package com.privovik.squire.data.features.customers.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationChannelsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationChannelsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("push", "email", "phone")

  /**
   * One boolean adapter serves all three flags. The "push" argument only labels errors raised
   * during the lookup.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "push")

  override fun fromJson(reader: JsonReader): NotificationChannelsRequest {
    var push: Boolean? = null
    var email: Boolean? = null
    var phone: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result for any flag raises unexpectedNull naming both the Kotlin property and the
        // JSON key, here the same string.
        0 -> push = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("push", "push",
            reader)
        1 -> email = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        2 -> phone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing flags are not defaulted to false. For example, {"push":true,"email":false} throws
    // missingProperty for phone.
    return NotificationChannelsRequest(
        push = push ?: throw Util.missingProperty("push", "push", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationChannelsRequest?): Unit {
    // Null input is rejected outright. Callers that need to write null must wrap this adapter with
    // nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push")
    booleanAdapter.toJson(writer, value_.push)
    writer.name("email")
    booleanAdapter.toJson(writer, value_.email)
    writer.name("phone")
    booleanAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationChannelsRequest)"
}
