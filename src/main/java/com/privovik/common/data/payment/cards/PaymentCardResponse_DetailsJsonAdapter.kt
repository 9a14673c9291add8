/*
 * Reads and writes the details object of a card response. Keys are matched by index against a
 * fixed option list, unmatched keys are skipped, and the four values are collected into nullable
 * locals before Details is built. Expiry year and month share one Int adapter, and brand goes
 * through Moshi's adapter for the Brand enum.
 */
package com.privovik.common.data.payment.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("GeneratedFilePath")
public class PaymentCardResponse_DetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentCardResponse.Details>() {
  /**
   * The index order is 0 last4, 1 exp_year, 2 exp_month, 3 brand. The wire names keep their
   * underscores while the Kotlin properties are camelCase.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("last4", "exp_year", "exp_month",
      "brand")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "last4")

  /**
   * A single Int adapter decodes both exp_year and exp_month.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "expirationYear")

  private val brandAdapter: JsonAdapter<PaymentCardResponse.Details.Brand> =
      moshi.adapter(PaymentCardResponse.Details.Brand::class.java, emptySet(), "brand")

  @Suppress("ComplexMethod", "ReturnCount")
  public override fun fromJson(reader: JsonReader): PaymentCardResponse.Details {
    reader.beginObject()
    var last4: String? = null
    var expirationYear: Int? = null
    var expirationMonth: Int? = null
    var brand: PaymentCardResponse.Details.Brand? = null
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> last4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last4", "last4",
            reader)
        // Errors name both the Kotlin property and the JSON key, for example expirationYear and
        // exp_year.
        1 -> expirationYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "expirationYear", "exp_year", reader)
        2 -> expirationMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "expirationMonth", "exp_month", reader)
        // A brand string that matches no @Json name fails inside brandAdapter instead of falling
        // back to UNKNOWN.
        3 -> brand = brandAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws only here, after endObject, so the whole object has been consumed
    // first.
    return PaymentCardResponse.Details(
      last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
      expirationYear = expirationYear ?: throw Util.missingProperty("expirationYear", "exp_year",
          reader),
      expirationMonth = expirationMonth ?: throw Util.missingProperty("expirationMonth",
          "exp_month", reader),
      brand = brand ?: throw Util.missingProperty("brand", "brand", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaymentCardResponse.Details?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("last4")
    stringAdapter.toJson(writer, value.last4)
    writer.name("exp_year")
    intAdapter.toJson(writer, value.expirationYear)
    writer.name("exp_month")
    intAdapter.toJson(writer, value.expirationMonth)
    writer.name("brand")
    // The brand is written through the enum adapter, so VISA goes out as "Visa".
    brandAdapter.toJson(writer, value.brand)
    writer.endObject()
  }

  /**
   * The capacity 49 is the exact length: 21 for "GeneratedJsonAdapter(", 27 for the class name,
   * and 1 for ")".
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("PaymentCardResponse.Details").append(')') }
}
