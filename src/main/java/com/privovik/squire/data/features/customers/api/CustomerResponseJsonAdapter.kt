/*
 * Reads and writes CustomerResponse as a JSON object with ten keys. One string adapter, one
 * nullable-string adapter, one nullable-boolean adapter and one photo-list adapter are shared
 * across the fields. fromJson collects each known key into a local and skips unknown keys. It then
 * takes one of two construction paths, depending on whether photos appeared. The reflective path's
 * constructor is cached in constructorRef across calls. toJson writes every key in declaration
 * order.
 */
package com.privovik.squire.data.features.customers.api

import com.privovik.squire.data.features.common.PhotoResponse
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CustomerResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomerResponse>() {
  /**
   * selectName returns an index into this list, and the when branches below are numbered to match.
   * Reordering or inserting a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "firstName", "lastName", "phone",
      "phoneVerified", "email", "emailVerified", "photos", "gender")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "phoneVerified")

  private val listOfPhotoResponseAdapter: JsonAdapter<List<PhotoResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PhotoResponse::class.java), emptySet(),
      "photos")

  /**
   * Volatile so that a constructor looked up on one thread is visible to the others. Two threads
   * that race here may both do the lookup, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<CustomerResponse>? = null

  override fun fromJson(reader: JsonReader): CustomerResponse {
    var id: String?
    var userId: String?
    var firstName: String?
    var lastName: String?
    var phone: String?
    var phoneVerified: Boolean?
    var email: String?
    var emailVerified: Boolean?
    var photos: List<PhotoResponse>?
    var gender: String?

    var mask = -1
    reader.beginObject()
    run {
      id = null
      userId = null
      firstName = null
      lastName = null
      phone = null
      phoneVerified = null
      email = null
      emailVerified = null
      photos = null
      gender = null
    }
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is the only scalar field that rejects a JSON null; the nullable fields below store
        // null as given.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> userId = nullableStringAdapter.fromJson(reader)

        2 -> firstName = nullableStringAdapter.fromJson(reader)

        3 -> lastName = nullableStringAdapter.fromJson(reader)

        4 -> phone = nullableStringAdapter.fromJson(reader)

        5 -> phoneVerified = nullableBooleanAdapter.fromJson(reader)

        6 -> email = nullableStringAdapter.fromJson(reader)

        7 -> emailVerified = nullableBooleanAdapter.fromJson(reader)

        8 -> {
          // A JSON null for photos fails here rather than falling back to the empty-list default.
          // Clearing bit 8 (0x100, since photos is parameter index 8) records that an explicit
          // value was read.
          photos = listOfPhotoResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photos",
              "photos", reader)
          // $mask is 0xFFFFFEFF
          mask = mask and 0x100.inv()
        }

        9 -> gender = nullableStringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of 0xFFFFFEFF means photos was read, so no default is needed and the plain
    // constructor runs. If photos was absent, the mask stays -1 and the else branch runs. A
    // missing id throws on both paths.
    if (mask == 0xFFFFFEFF.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CustomerResponse(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          userId = userId,
          firstName = firstName,
          lastName = lastName,
          phone = phone,
          phoneVerified = phoneVerified,
          email = email,
          emailVerified = emailVerified,
          photos = photos as List<PhotoResponse>,
          gender = gender
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached)
      var localConstructor: Constructor<CustomerResponse>? = this.constructorRef
      // On first use, this looks up Kotlin's synthetic defaults constructor: the ten property
      // types, then the int mask, then the marker type.
      if (localConstructor == null) {
        localConstructor = CustomerResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
            List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // With mask -1 every bit is set, but only bit 8 matters, because photos is the only
      // parameter with a default; so photos becomes emptyList(). The trailing null fills the
      // marker slot.
      return localConstructor!!.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          userId,
          firstName,
          lastName,
          phone,
          phoneVerified,
          email,
          emailVerified,
          photos,
          gender,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CustomerResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)

    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)

    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)

    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)

    writer.name("phoneVerified")
    nullableBooleanAdapter.toJson(writer, value.phoneVerified)

    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)

    writer.name("emailVerified")
    nullableBooleanAdapter.toJson(writer, value.emailVerified)

    writer.name("photos")
    listOfPhotoResponseAdapter.toJson(writer, value.photos)

    writer.name("gender")
    nullableStringAdapter.toJson(writer, value.gender)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CustomerResponse)"
}
