/*
 * Converts a per-item tip between JSON and CartCheckoutResponse.Item.Tip with Moshi. fromJson
 * reads id, barberId and amount in any order, skips unknown keys, and requires all three. toJson
 * writes them back in the table's order.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartCheckoutResponse_Item_TipJsonAdapter(moshi: Moshi) : JsonAdapter<CartCheckoutResponse.Item.Tip>() {
   private val options: JsonReader.Options = JsonReader.Options.of("id", "barberId", "amount")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,  emptySet(),  "id")

   /**
    * A primitive long is used because amount is required; there is no nullable number path in this
    * adapter.
    */
   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,  emptySet(),  "amount")

   override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(CartCheckoutResponse.Item.Tip)") }

   /**
    * All three fields are required, so any of them given as JSON null fails inside the loop, and
    * any that is absent fails after the object closes. For example, {"id":"a","amount":5} fails on
    * barberId.
    */
   override fun fromJson(reader: JsonReader): CartCheckoutResponse.Item.Tip {
                  reader.beginObject()
                  var id: String? = null
                  var barberId: String? = null
                  var amount: Long? = null
               while (reader.hasNext()) {
                  when (reader.selectName(options)) {
                     // Unknown property: skip it.
                     -1 -> {
                        reader.skipName()
                        reader.skipValue()
                     }
                     0 -> {
                              id = stringAdapter.fromJson(reader)
                              id ?: throw Util.unexpectedNull("id", "id", reader)
                            }
                     1 -> {
                              // barberId reuses the adapter made for id, since both are non-null
                              // strings.
                              barberId = stringAdapter.fromJson(reader)
                              barberId ?: throw Util.unexpectedNull("barberId", "barberId", reader)
                            }
                     2 -> {
                              amount = longAdapter.fromJson(reader)
                              amount ?: throw Util.unexpectedNull("amount", "amount", reader)
                            }
                  }
               }
                  reader.endObject()
                  id ?: throw Util.missingProperty("id", "id", reader)
                  barberId ?: throw Util.missingProperty("barberId", "barberId", reader)
                  amount ?: throw Util.missingProperty("amount", "amount", reader)
               // The positional arguments must match the constructor's order of id, barberId and
               // amount.
               return CartCheckoutResponse.Item.Tip(id, barberId, amount)
            }

   /**
    * A null value is rejected; wrap with nullSafe() to allow it. Every field is non-null, so all
    * three keys are always written.
    */
   override fun toJson(writer: JsonWriter, value: CartCheckoutResponse.Item.Tip?) {
                  value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                  writer.beginObject()
                  writer.name("id")
                  stringAdapter.toJson(writer, value.id)
                  writer.name("barberId")
                  stringAdapter.toJson(writer, value.barberId)
                  writer.name("amount")
                  longAdapter.toJson(writer, value.amount)
                  writer.endObject()
               }
}
