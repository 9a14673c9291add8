/*
 * Reads and writes PaymentCardResponse JSON by hand through Moshi. fromJson walks the object's
 * keys, hands each known key to a delegate adapter, skips any other key, and builds the response
 * only after the object closes. toJson writes the three fields in a fixed order. The nested
 * details value goes through whatever adapter Moshi returns for Details.
 */
package com.privovik.common.data.payment.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("GeneratedFilePath")
public class PaymentCardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentCardResponse>() {
  /**
   * The key order here fixes the indexes selectName returns: 0 is id, 1 is isDefault, 2 is
   * details, and -1 is anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "isDefault", "details")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDefault")

  private val detailsAdapter: JsonAdapter<PaymentCardResponse.Details> =
      moshi.adapter(PaymentCardResponse.Details::class.java, emptySet(), "details")

  @Suppress("ComplexMethod", "ReturnCount")
  public override fun fromJson(reader: JsonReader): PaymentCardResponse {
    reader.beginObject()
    var id: String? = null
    var isDefault: Boolean? = null
    var details: PaymentCardResponse.Details? = null
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a key that is present fails at once with unexpectedNull, while an absent
        // key fails later with missingProperty. If a key repeats, the later value overwrites the
        // earlier one.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
            "isDefault", reader)
        2 -> details = detailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details",
            "details", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in constructor-argument order, so when several fields are missing, the error
    // names id first.
    return PaymentCardResponse(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
      details = details ?: throw Util.missingProperty("details", "details", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaymentCardResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("isDefault")
    booleanAdapter.toJson(writer, value.isDefault)
    writer.name("details")
    detailsAdapter.toJson(writer, value.details)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 19 for the
   * class name, and 1 for ")".
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PaymentCardResponse").append(')') }
}
