/*
 * Converts a cart sub-item between JSON and CartCheckoutResponse.Item.SubItem with Moshi. fromJson
 * reads the keys in any order, stores them in locals, requires id, name and type, and lets
 * referenceId be absent or null. toJson writes the four keys back in the same order as the options
 * table.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartCheckoutResponse_Item_SubItemJsonAdapter(moshi: Moshi) : JsonAdapter<CartCheckoutResponse.Item.SubItem>() {
   /**
    * The indices 0 to 3 here are the when branches in fromJson.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("id", "referenceId", "name", "type")

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,  emptySet(),  "id")

   /**
    * This adapter is used only for referenceId, the one field that may be null; id, name and type
    * go through stringAdapter and are then null-checked.
    */
   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,  emptySet(),  "referenceId")

   override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(CartCheckoutResponse.Item.SubItem)") }

   /**
    * A required key given as JSON null throws at once; a required key that is never seen throws
    * after endObject. Unknown keys are skipped, and a repeated key keeps its last value.
    */
   override fun fromJson(reader: JsonReader): CartCheckoutResponse.Item.SubItem {
                  reader.beginObject()
                  var id: String? = null
                  var referenceId: String? = null
                  var name: String? = null
                  var type: String? = null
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
                              // No null check, so referenceId stays null when it is missing or
                              // null.
                              referenceId = nullableStringAdapter.fromJson(reader)
                            }
                     2 -> {
                              name = stringAdapter.fromJson(reader)
                              name ?: throw Util.unexpectedNull("name", "name", reader)
                            }
                     3 -> {
                              type = stringAdapter.fromJson(reader)
                              type ?: throw Util.unexpectedNull("type", "type", reader)
                            }
                  }
               }
                  reader.endObject()
                  // The three checks also smart-cast the locals, so the constructor below gets
                  // non-null Strings.
                  id ?: throw Util.missingProperty("id", "id", reader)
                  name ?: throw Util.missingProperty("name", "name", reader)
                  type ?: throw Util.missingProperty("type", "type", reader)
               // The arguments are positional, so they must follow the constructor's parameter
               // order of id, referenceId, name and type.
               return CartCheckoutResponse.Item.SubItem(id, referenceId, name, type)
            }

   /**
    * Throws on a null value unless the adapter is wrapped with nullSafe(); otherwise it writes all
    * four keys, passing a null referenceId on to the writer.
    */
   override fun toJson(writer: JsonWriter, value: CartCheckoutResponse.Item.SubItem?) {
                  value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                  writer.beginObject()
                  writer.name("id")
                  stringAdapter.toJson(writer, value.id)
                  writer.name("referenceId")
                  nullableStringAdapter.toJson(writer, value.referenceId)
                  writer.name("name")
                  stringAdapter.toJson(writer, value.name)
                  writer.name("type")
                  stringAdapter.toJson(writer, value.type)
                  writer.endObject()
               }
}
