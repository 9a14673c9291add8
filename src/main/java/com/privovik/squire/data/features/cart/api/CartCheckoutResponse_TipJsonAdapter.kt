/*
 * Converts the order-level tip between JSON and CartCheckoutResponse.Tip with Moshi. amount is
 * required, while percentage is an optional Int that may be absent or null. fromJson collects both
 * keys in any order and checks amount after the object closes. toJson writes percentage first,
 * then amount.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartCheckoutResponse_TipJsonAdapter(moshi: Moshi) : JsonAdapter<CartCheckoutResponse.Tip>() {
   private val options: JsonReader.Options = JsonReader.Options.of("percentage", "amount")

   /**
    * Boxed Int, so percentage can be JSON null; a number too large for an Int makes the read
    * throw.
    */
   private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,  emptySet(),  "percentage")

   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,  emptySet(),  "amount")

   override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(CartCheckoutResponse.Tip)") }

   override fun fromJson(reader: JsonReader): CartCheckoutResponse.Tip {
                  reader.beginObject()
                  var percentage: Int? = null
                  var amount: Long? = null
               while (reader.hasNext()) {
                  when (reader.selectName(options)) {
                     // Unknown property: skip it.
                     -1 -> {
                        reader.skipName()
                        reader.skipValue()
                     }
                     0 -> {
                              // No null check, so a tip given only as an amount, such as
                              // {"amount":300}, yields percentage null.
                              percentage = nullableIntAdapter.fromJson(reader)
                            }
                     1 -> {
                              amount = longAdapter.fromJson(reader)
                              amount ?: throw Util.unexpectedNull("amount", "amount", reader)
                            }
                  }
               }
                  reader.endObject()
                  // Only amount is checked here; percentage may be left null.
                  amount ?: throw Util.missingProperty("amount", "amount", reader)
               return CartCheckoutResponse.Tip(percentage, amount)
            }

   /**
    * A null value is rejected unless the adapter is wrapped with nullSafe(). A null percentage is
    * still passed on to the writer, and whether the key appears depends on its serializeNulls
    * setting.
    */
   override fun toJson(writer: JsonWriter, value: CartCheckoutResponse.Tip?) {
                  value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                  writer.beginObject()
                  writer.name("percentage")
                  nullableIntAdapter.toJson(writer, value.percentage)
                  writer.name("amount")
                  longAdapter.toJson(writer, value.amount)
                  writer.endObject()
               }
}
