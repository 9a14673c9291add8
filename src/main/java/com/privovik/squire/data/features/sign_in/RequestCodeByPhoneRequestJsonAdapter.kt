/*
 * Converts RequestCodeByPhoneRequest to and from a JSON object with the string fields customerId
 * and phone, reusing one string adapter for both. fromJson collects each field into a nullable
 * local while it walks the object. It builds the request only once both values are present.
 */
package com.privovik.squire.data.features.sign_in

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes [RequestCodeByPhoneRequest] as a JSON object.
 */
class RequestCodeByPhoneRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestCodeByPhoneRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customerId", "phone")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "customerId")

  public override fun fromJson(reader: JsonReader): RequestCodeByPhoneRequest {
    var customerId: String? = null
    var phone: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the name in options, so 0 and 1 follow the order in which
      // the names are listed; any other name gives -1.
      when (reader.selectName(options)) {
        0 -> customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerId",
            "customerId", reader)
        1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequestCodeByPhoneRequest(
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RequestCodeByPhoneRequest?) {
    // A null request is refused instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerId")
    stringAdapter.toJson(writer, value.customerId)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(RequestCodeByPhoneRequest)"
}
