/*
 * Converts AppointmentResponse.Barber to and from JSON for Moshi. fromJson matches keys against a
 * seven-entry option table, rejects JSON null for the three string properties, and records in a
 * mask which defaulted parameters were absent. It uses the primary constructor when
 * canCustomerCancel was read, whether or not advanceCancelMins appeared. Otherwise it uses a
 * cached reflected default-argument constructor that receives the mask. toJson writes all seven
 * properties back under the same keys.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.common.PhotoResponse
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AppointmentResponse_BarberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppointmentResponse.Barber>() {
  /**
   * Reflected default-argument constructor, stored after the first lookup and read through a local
   * copy in fromJson.
   */
  @Volatile
  private var cachedConstructor: Constructor<AppointmentResponse.Barber>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "firstName", "lastName", "photos", "earlyTipping", "canCustomerCancel",
      "advanceCancelMins")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val photosAdapter: JsonAdapter<List<PhotoResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PhotoResponse::class.java), emptySet(), "photos")

  /**
   * Uses the boxed Boolean type so that JSON null is kept for the nullable earlyTipping.
   */
  private val earlyTippingAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "earlyTipping")

  private val canCustomerCancelAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "canCustomerCancel")

  /**
   * Uses the boxed Long type for the nullable advanceCancelMins, which also has a constructor
   * default.
   */
  private val advanceCancelMinsAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "advanceCancelMins")

  public override fun toString(): String = buildString(48) { append(
      "GeneratedJsonAdapter(").append("AppointmentResponse.Barber)") }

  public override fun fromJson(reader: JsonReader): AppointmentResponse.Barber {
    var result: AppointmentResponse.Barber? = null
    var mask0 = -1
    var id: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var photos: List<PhotoResponse>? = null
    var earlyTipping: Boolean? = null
    // Placeholder for the primitive slot. If the key is absent, bit 5 stays set and the
    // constructor default is used instead.
    var canCustomerCancel: Boolean? = false
    var advanceCancelMins: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader)
          if (firstName == null) {
            throw Util.unexpectedNull("firstName", "firstName", reader)
          }
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader)
          if (lastName == null) {
            throw Util.unexpectedNull("lastName", "lastName", reader)
          }
        }
        // photos and earlyTipping accept null and have no default, so no mask bit is touched.
        3 ->         photos = photosAdapter.fromJson(reader)

        4 ->         earlyTipping = earlyTippingAdapter.fromJson(reader)

        5 -> {
          canCustomerCancel = canCustomerCancelAdapter.fromJson(reader)
          if (canCustomerCancel == null) {
            throw Util.unexpectedNull("canCustomerCancel", "canCustomerCancel", reader)
          }

          // 0x20 is bit 5, the position of the canCustomerCancel parameter.
          mask0 = mask0 and (0x20.inv())
        }
        6 -> {
          advanceCancelMins = advanceCancelMinsAdapter.fromJson(reader)

          // 0x40 is bit 6. It is cleared even when the value read is JSON null, so an explicit
          // null replaces the default while an absent key keeps it.
          mask0 = mask0 and (0x40.inv())
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Every defaulted parameter was present in the JSON, so the full constructor can be called directly.
    if (mask0 == -97) {
      // -97 is -1 with 0x20 and 0x40 cleared (-1 - 32 - 64), so canCustomerCancel was read and
      // checked non-null, which the !! below relies on.
      @Suppress("UNCHECKED_CAST")
      return AppointmentResponse.Barber(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        photos = photos,
        earlyTipping = earlyTipping,
        canCustomerCancel = canCustomerCancel!!,
        advanceCancelMins = advanceCancelMins
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localResultConstructor = this.cachedConstructor
      // The parameter types end with the Int mask and the marker. Their order must track the
      // Barber constructor.
      val constructor: Constructor<AppointmentResponse.Barber> = localResultConstructor
          ?: (AppointmentResponse.Barber::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, List::class.java, Boolean::class.javaObjectType,
          Boolean::class.javaPrimitiveType!!, Long::class.javaObjectType, Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.cachedConstructor = it }
      // Example: JSON holding only id, firstName and lastName leaves bits 5 and 6 set in mask0 =
      // -1. Both defaulted parameters then take their defaults, and the false and null passed here
      // are ignored.
      val localResult = constructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        photos,
        earlyTipping,
        canCustomerCancel,
        advanceCancelMins,
        mask0,
        null
      )
      result = localResult
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value: AppointmentResponse.Barber?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("photos")
    photosAdapter.toJson(writer, value.photos)
    writer.name("earlyTipping")
    earlyTippingAdapter.toJson(writer, value.earlyTipping)
    writer.name("canCustomerCancel")
    canCustomerCancelAdapter.toJson(writer, value.canCustomerCancel)
    writer.name("advanceCancelMins")
    advanceCancelMinsAdapter.toJson(writer, value.advanceCancelMins)
    writer.endObject()
  }
}
