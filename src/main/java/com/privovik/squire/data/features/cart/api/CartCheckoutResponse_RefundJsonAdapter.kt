/*
 * Converts the refund part of a cart checkout response between JSON and
 * CartCheckoutResponse.Refund with Moshi, using a single required amount that is read and written
 * as a long.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartCheckoutResponse_RefundJsonAdapter(moshi: Moshi) : JsonAdapter<CartCheckoutResponse.Refund>() {
   private val options: JsonReader.Options = JsonReader.Options.of("amount")

   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,  emptySet(),  "amount")

   override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(CartCheckoutResponse.Refund)") }

   /**
    * Unknown keys are skipped, and if "amount" repeats, the last value wins. A null amount throws
    * inside the loop and a missing one throws after endObject, so a result is only returned with
    * an amount.
    */
   override fun fromJson(reader: JsonReader): CartCheckoutResponse.Refund {
                  reader.beginObject()
                  var amount: Long? = null
               while (reader.hasNext()) {
                  when (reader.selectName(options)) {
                     // Unknown property: skip it.
                     -1 -> {
                        reader.skipName()
                        reader.skipValue()
                     }
                     0 -> {
                              amount = longAdapter.fromJson(reader)
                              amount ?: throw Util.unexpectedNull("amount", "amount", reader)
                            }
                  }
               }
                  reader.endObject()
                  // This check also smart-casts amount to a non-null Long for the constructor.
                  amount ?: throw Util.missingProperty("amount", "amount", reader)
               return CartCheckoutResponse.Refund(amount)
            }

   /**
    * Throws on a null value unless the adapter is wrapped with nullSafe(); otherwise it writes an
    * object with the one amount key.
    */
   override fun toJson(writer: JsonWriter, value: CartCheckoutResponse.Refund?) {
                  value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                  writer.beginObject()
                  writer.name("amount")
                  longAdapter.toJson(writer, value.amount)
                  writer.endObject()
               }
}
