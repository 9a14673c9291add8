/*
 * Converts CartRequest.AppointmentRequest to and from JSON, following the same pattern as the cart
 * adapter: read each key into a local, check the mask, then construct. Only tipPercentage has a
 * default, so bit 5 of the mask records whether it appeared, and only bookedWithAnyBarber is
 * required. Writing emits all six keys in options order.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartRequest_AppointmentRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartRequest.AppointmentRequest>() {
  /**
   * selectName returns indices in this order, 0 for "customerId" through 5 for "tipPercentage",
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("customerId", "barberId",
      "bookedWithAnyBarber", "dateTime", "services", "tipPercentage")

  /**
   * Used for both customerId and barberId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "customerId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "bookedWithAnyBarber")

  private val nullableUtcDateTimeAdapter: JsonAdapter<UtcDateTime?> =
      moshi.adapter(UtcDateTime::class.java, emptySet(), "dateTime")

  private val nullableListOfServiceIdRequestAdapter:
      JsonAdapter<List<CartRequest.ServiceIdRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CartRequest.ServiceIdRequest::class.java), emptySet(), "services")

  /**
   * The boxed Int type makes this adapter nullable, matching tipPercentage's Int? type.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "tipPercentage")

  @Volatile
  private var constructorRef: Constructor<CartRequest.AppointmentRequest>? = null

  override fun fromJson(reader: JsonReader): CartRequest.AppointmentRequest {
    // Bit 5 stays set while "tipPercentage" is absent, so its default must be applied
    var mask0 = -1
    // All locals start null; customerId, barberId, dateTime and services may stay null, while
    // bookedWithAnyBarber is checked once reading ends.
    var customerId: String? = null
    var barberId: String? = null
    var bookedWithAnyBarber: Boolean? = null
    var dateTime: UtcDateTime? = null
    var services: List<CartRequest.ServiceIdRequest>? = null
    var tipPercentage: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> customerId = nullableStringAdapter.fromJson(reader)
        1 -> barberId = nullableStringAdapter.fromJson(reader)
        // An explicit null here throws unexpectedNull at once, while an absent key is reported
        // after the loop by missingProperty.
        2 -> bookedWithAnyBarber = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("bookedWithAnyBarber", "bookedWithAnyBarber", reader)
        3 -> dateTime = nullableUtcDateTimeAdapter.fromJson(reader)
        4 -> services = nullableListOfServiceIdRequestAdapter.fromJson(reader)
        5 -> {
          tipPercentage = nullableIntAdapter.fromJson(reader)
          // Clearing the bit even for an explicit null means null is used as given rather than the
          // default; both cases end as null.
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked numbers: -1 with bit 5 cleared is -33, equal to (1 shl 5).inv(), so tipPercentage was
    // seen and the plain constructor suffices; otherwise mask0 is still -1.
    if (mask0 == (1 shl 5).inv()) {
      return CartRequest.AppointmentRequest(
          customerId = customerId,
          barberId = barberId,
          bookedWithAnyBarber = bookedWithAnyBarber ?: throw
              Util.missingProperty("bookedWithAnyBarber", "bookedWithAnyBarber", reader),
          dateTime = dateTime,
          services = services,
          tipPercentage = tipPercentage
      )
    }
    // Defaulted parameters are missing, so go through the synthetic defaults constructor
    val localConstructor: Constructor<CartRequest.AppointmentRequest> = this.constructorRef
        ?: CartRequest.AppointmentRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Boolean::class.javaPrimitiveType, UtcDateTime::class.java,
            List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The Int argument after tipPercentage is mask0, whose set bit 5 makes the constructor
    // substitute tipPercentage's default, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        customerId,
        barberId,
        bookedWithAnyBarber ?: throw Util.missingProperty("bookedWithAnyBarber",
            "bookedWithAnyBarber", reader),
        dateTime,
        services,
        tipPercentage,
        mask0,
        null
    )
  }

  /**
   * Null values are rejected rather than written as JSON null; wrap the adapter with nullSafe to
   * allow them.
   */
  override fun toJson(writer: JsonWriter, value: CartRequest.AppointmentRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are written, including those with null values, subject to the writer's null
    // settings.
    writer.beginObject()
    writer.name("customerId")
    nullableStringAdapter.toJson(writer, value.customerId)
    writer.name("barberId")
    nullableStringAdapter.toJson(writer, value.barberId)
    writer.name("bookedWithAnyBarber")
    booleanAdapter.toJson(writer, value.bookedWithAnyBarber)
    writer.name("dateTime")
    nullableUtcDateTimeAdapter.toJson(writer, value.dateTime)
    writer.name("services")
    nullableListOfServiceIdRequestAdapter.toJson(writer, value.services)
    writer.name("tipPercentage")
    nullableIntAdapter.toJson(writer, value.tipPercentage)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CartRequest.AppointmentRequest)"
}
