/*
 * Converts EmailRequestCodeRequest to and from a JSON object with the string fields customerId and
 * email, using one shared string adapter for both. fromJson walks the object and fills two
 * nullable locals. It builds the request only after the object is closed and both values are
 * present.
 */
package com.privovik.squire.data.features.sign_in

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes [EmailRequestCodeRequest] as a JSON object.
 */
class EmailRequestCodeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmailRequestCodeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customerId", "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "customerId")

  public override fun fromJson(reader: JsonReader): EmailRequestCodeRequest {
    var customerId: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the name in options, so 0 and 1 follow the order in which
      // the names are listed; any other name gives -1.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and a repeated key overwrites the value read
        // before it.
        0 -> customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
            "customerId", reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, and that throws here.
    return EmailRequestCodeRequest(
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: EmailRequestCodeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerId")
    stringAdapter.toJson(writer, value.customerId)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(EmailRequestCodeRequest)"
}
