/*
 * Converts one barber entry of a cart checkout response between JSON and
 * CartCheckoutResponse.Item.BarberResponse using Moshi's streaming reader and writer. fromJson
 * reads the object in one pass: it matches each key against the options table by index and holds
 * the values in local nullables. It then checks that the required ones are present and builds the
 * object. toJson writes every property back under the same keys, in the table's order. The
 * delegate adapters are looked up once in the constructor from the given Moshi, and both
 * directions share them.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.squire.data.features.common.PhotoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartCheckoutResponse_Item_BarberResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartCheckoutResponse.Item.BarberResponse>() {
   /**
    * The position of each key sets the index that selectName returns, so entries 0 to 13 must stay
    * in step with the when branches in fromJson; inserting a key means renumbering the branches
    * after it. Two keys differ from their Kotlin properties: "instagram" is instagramNickName and
    * "advanceCancelMins" is advanceCancelMinutes.
    */
   private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "firstName", "lastName", "photos", "instagram", "requirePasscode", "order",
      "allowMultipleServices", "advanceCancelMins", "advanceBookDays", "earlyTipping", "lateTipping",
      "canCustomerCancel", "bookNoPay",
   )

   /**
    * One String adapter serves id, firstName and lastName; the last argument is only the field
    * name given to the lookup.
    */
   private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,  emptySet(),  "id")
   private val photosAdapter: JsonAdapter<List<PhotoResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, PhotoResponse::class.java),  emptySet(),  "photos")

   private val instagramAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,  emptySet(),  "instagramNickName")

   /**
    * Boxed Boolean, so JSON null can come back as null; all six boolean flags share this one
    * instance and none of them is required.
    */
   private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,  emptySet(),  "requirePasscode")

   /**
    * The primitive long type here, against the boxed type in nullableLongAdapter, is what
    * separates the required order from the optional cancel window.
    */
   private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "order")

   private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,  emptySet(),  "advanceCancelMinutes")

   /**
    * Reads an Int, so a JSON number outside Int range, such as 3000000000, makes the reader throw
    * rather than wrap.
    */
   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "advanceBookDays")

   /**
    * The capacity 62 is exactly the length of the literal.
    */
   override fun toString(): String = buildString(62) { append("GeneratedJsonAdapter(CartCheckoutResponse.Item.BarberResponse)") }

   /**
    * Each local starts as null, meaning "not seen yet". If a key repeats, the later value
    * overwrites the earlier one. Five fields are required: id, firstName, lastName, order and
    * advanceBookDays. If one of them is present with a JSON null, the read fails at once with
    * unexpectedNull. If one is absent, it fails after the object ends with missingProperty.
    * Optional fields stay null both when they are absent and when they are null.
    */
   override fun fromJson(reader: JsonReader): CartCheckoutResponse.Item.BarberResponse {
                  reader.beginObject()
                  var id: String? = null
                  var firstName: String? = null
                  var lastName: String? = null
                  var photos: List<PhotoResponse>? = null
                  var instagramNickName: String? = null
                  var requirePasscode: Boolean? = null
                  var order: Long? = null
                  var allowMultipleServices: Boolean? = null
                  var advanceCancelMinutes: Long? = null
                  var advanceBookDays: Int? = null
                  var earlyTipping: Boolean? = null
                  var lateTipping: Boolean? = null
                  var canCustomerCancel: Boolean? = null
                  var bookNoPay: Boolean? = null
                 while (reader.hasNext()) {
                     // selectName gives the index of a name in options, or -1 for any name not in
                     // the table.
                     when (reader.selectName(options)) {
                         // Unknown property: skip it.
                         -1 -> {
                             // Both the name and its value must be consumed, or the next
                             // hasNext/selectName would be out of position.
                             reader.skipName()
                             reader.skipValue()
                         }
                         0 -> {
                              id = stringAdapter.fromJson(reader)
                              // For example, {"id":null} fails here and reports the reader's path,
                              // while a body with no "id" key at all fails later at the
                              // missingProperty check.
                              id ?: throw Util.unexpectedNull("id", "id", reader)
                         }
                         1 -> {
                              firstName = stringAdapter.fromJson(reader)
                              firstName ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                         }
                         2 -> {
                              lastName = stringAdapter.fromJson(reader)
                              lastName ?: throw Util.unexpectedNull("lastName", "lastName", reader)
                         }
                         3 -> {
                            // No null check, so a missing photos list and a JSON null both end up
                            // as null.
                            photos = photosAdapter.fromJson(reader)
                         }
                         4 -> {
                              // The JSON key "instagram" lands in instagramNickName.
                              instagramNickName = instagramAdapter.fromJson(reader)
                         }
                         5 -> {
                              requirePasscode = booleanAdapter.fromJson(reader)
                         }
                         6 -> {
                              order = longAdapter.fromJson(reader)
                              order ?: throw Util.unexpectedNull("order", "order", reader)
                         }
                         7 -> {
                              allowMultipleServices = booleanAdapter.fromJson(reader)
                         }
                         8 -> {
                              // The JSON key "advanceCancelMins" lands in advanceCancelMinutes.
                              advanceCancelMinutes = nullableLongAdapter.fromJson(reader)
                         }
                         9 -> {
                              advanceBookDays = intAdapter.fromJson(reader)
                              advanceBookDays ?: throw Util.unexpectedNull("advanceBookDays", "advanceBookDays", reader)
                         }
                         10 -> {
                              earlyTipping = booleanAdapter.fromJson(reader)
                         }
                         11 -> {
                              lateTipping = booleanAdapter.fromJson(reader)
                         }
                         12 -> {
                              canCustomerCancel = booleanAdapter.fromJson(reader)
                         }
                         13 -> {
                              bookNoPay = booleanAdapter.fromJson(reader)
                         }
                     }
                 }
                  // The presence checks come only after the whole object is consumed, because a
                  // key can only be known to be missing once every name has been seen.
                  reader.endObject()
                  // Besides rejecting absent fields, these checks smart-cast the locals to
                  // non-null for the constructor call below.
                  id ?: throw Util.missingProperty("id", "id", reader)
                  firstName ?: throw Util.missingProperty("firstName", "firstName", reader)
                  lastName ?: throw Util.missingProperty("lastName", "lastName", reader)
                  order ?: throw Util.missingProperty("order", "order", reader)
                  advanceBookDays ?: throw Util.missingProperty("advanceBookDays", "advanceBookDays", reader)

   return CartCheckoutResponse.Item.BarberResponse(
      id = id,
      firstName = firstName,
      lastName = lastName,
      photos = photos,
      instagramNickName = instagramNickName,
      requirePasscode = requirePasscode,
      order = order,
      allowMultipleServices = allowMultipleServices,
      advanceCancelMinutes = advanceCancelMinutes,
      advanceBookDays = advanceBookDays,
      earlyTipping = earlyTipping,
      lateTipping = lateTipping,
      canCustomerCancel = canCustomerCancel,
      bookNoPay = bookNoPay
      )
   }

   /**
    * Rejects a null value outright; a caller writing nullable values must wrap the adapter with
    * nullSafe(). All 14 keys are written in options order. For the nullable ones, whether a null
    * key shows up in the output depends on the writer's serializeNulls setting.
    */
   override fun toJson(writer: JsonWriter, value: CartCheckoutResponse.Item.BarberResponse?) {
                  value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                  writer.beginObject()
                  writer.name("id")
                  stringAdapter.toJson(writer, value.id)
                  writer.name("firstName")
                  stringAdapter.toJson(writer, value.firstName)
                  writer.name("lastName")
                  stringAdapter.toJson(writer, value.lastName)
                  writer.name("photos")
                  photosAdapter.toJson(writer, value.photos)
                  // The key is written back as "instagram", not under the property name, so output
                  // read back through fromJson keeps the nickname.
                  writer.name("instagram")
                  instagramAdapter.toJson(writer, value.instagramNickName)
                  writer.name("requirePasscode")
                  booleanAdapter.toJson(writer, value.requirePasscode)
                  writer.name("order")
                  longAdapter.toJson(writer, value.order)
                  writer.name("allowMultipleServices")
                  booleanAdapter.toJson(writer, value.allowMultipleServices)
                  // The key is written back as "advanceCancelMins", matching options index 8.
                  writer.name("advanceCancelMins")
                  nullableLongAdapter.toJson(writer, value.advanceCancelMinutes)
                  writer.name("advanceBookDays")
                  intAdapter.toJson(writer, value.advanceBookDays)
                  writer.name("earlyTipping")
                  booleanAdapter.toJson(writer, value.earlyTipping)
                  writer.name("lateTipping")
                  booleanAdapter.toJson(writer, value.lateTipping)
                  writer.name("canCustomerCancel")
                  booleanAdapter.toJson(writer, value.canCustomerCancel)
                  writer.name("bookNoPay")
                  booleanAdapter.toJson(writer, value.bookNoPay)
                  writer.endObject()
               }
}
