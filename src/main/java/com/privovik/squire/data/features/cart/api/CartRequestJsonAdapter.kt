/*
 * Converts CartRequest to and from JSON by walking a JsonReader or JsonWriter, handing each field
 * to a Moshi adapter obtained once at construction. Reading fills one local per key and uses a bit
 * mask to record whether action, the only defaulted field, appeared. It then builds the object
 * either through the normal constructor or, when action was absent, through a reflective
 * constructor that applies Kotlin defaults. That constructor is looked up on first need and cached
 * in a volatile field shared across calls. Writing emits all nine keys in a fixed order.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CartRequest>() {
  /**
   * selectName returns indices in this order, so 0 is "tips" and 8 is "action"; reordering these
   * names requires renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tips",
      "new_appointments", "promoCode", "giftCardCode", "payments", "platform", "isReservation",
      "isBookNoPay", "action")

  private val nullableListOfTipRequestAdapter: JsonAdapter<List<CartRequest.TipRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartRequest.TipRequest::class.java),
      emptySet(), "tips")

  private val listOfAppointmentRequestAdapter: JsonAdapter<List<CartRequest.AppointmentRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CartRequest.AppointmentRequest::class.java), emptySet(), "appointments")

  /**
   * Shared by promoCode and giftCardCode; the last argument only names the field in error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "promoCode")

  private val nullableListOfPaymentRequestAdapter: JsonAdapter<List<CartRequest.PaymentRequest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CartRequest.PaymentRequest::class.java),
      emptySet(), "payments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isReservation")

  private val nullableActionAdapter: JsonAdapter<CartRequest.Action?> =
      moshi.adapter(CartRequest.Action::class.java, emptySet(), "action")

  @Volatile
  private var constructorRef: Constructor<CartRequest>? = null

  override fun fromJson(reader: JsonReader): CartRequest {
    // Bit 8 stays set while "action" is absent, so its default must be applied
    var mask0 = -1
    // Every field starts as null so an absent key can be told apart afterwards; the required ones
    // are checked only after the whole object has been read.
    var tips: List<CartRequest.TipRequest>? = null
    var appointments: List<CartRequest.AppointmentRequest>? = null
    var promoCode: String? = null
    var giftCard: String? = null
    var payments: List<CartRequest.PaymentRequest>? = null
    var platform: String? = null
    var isReservation: Boolean? = null
    var isBookNoPay: Boolean? = null
    var action: CartRequest.Action? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the input overwrites its earlier value, and any key not listed in
      // options yields -1.
      when (reader.selectName(options)) {
        0 -> tips = nullableListOfTipRequestAdapter.fromJson(reader)
        // Required values reject an explicit JSON null here with unexpectedNull, while a key that
        // never appears is reported later through missingProperty.
        1 -> appointments = listOfAppointmentRequestAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("appointments", "new_appointments", reader)
        2 -> promoCode = nullableStringAdapter.fromJson(reader)
        3 -> giftCard = nullableStringAdapter.fromJson(reader)
        4 -> payments = nullableListOfPaymentRequestAdapter.fromJson(reader)
        5 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
            "platform", reader)
        6 -> isReservation = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isReservation", "isReservation", reader)
        7 -> isBookNoPay = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isBookNoPay", "isBookNoPay", reader)
        8 -> {
          action = nullableActionAdapter.fromJson(reader)
          // An explicit null for "action" also clears the bit, so null is passed as given instead
          // of through the default; both cases end as null.
          mask0 = mask0 and (1 shl 8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked numbers: -1 with bit 8 cleared is -257, equal to (1 shl 8).inv(), so action was
    // present and the plain constructor can be used; if action never appeared, mask0 is still -1.
    if (mask0 == (1 shl 8).inv()) {
      return CartRequest(
          tips = tips,
          appointments = appointments ?: throw Util.missingProperty("appointments",
              "new_appointments", reader),
          promoCode = promoCode,
          giftCard = giftCard,
          payments = payments,
          platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
          isReservation = isReservation ?: throw Util.missingProperty("isReservation",
              "isReservation", reader),
          isBookNoPay = isBookNoPay ?: throw Util.missingProperty("isBookNoPay", "isBookNoPay",
              reader),
          action = action
      )
    }
    // Defaulted parameters are missing, so go through the synthetic defaults constructor
    val localConstructor: Constructor<CartRequest> = this.constructorRef
        ?: CartRequest::class.java.getDeclaredConstructor(List::class.java, List::class.java,
            String::class.java, String::class.java, List::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            CartRequest.Action::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 is passed as the defaults bitmask, where a set bit 8 tells the constructor to use
    // action's default, followed by null for the marker parameter; required fields are still
    // checked before the call.
    return localConstructor.newInstance(
        tips,
        appointments ?: throw Util.missingProperty("appointments", "new_appointments", reader),
        promoCode,
        giftCard,
        payments,
        platform ?: throw Util.missingProperty("platform", "platform", reader),
        isReservation ?: throw Util.missingProperty("isReservation", "isReservation", reader),
        isBookNoPay ?: throw Util.missingProperty("isBookNoPay", "isBookNoPay", reader),
        action,
        mask0,
        null
    )
  }

  /**
   * Null is rejected rather than written; callers that need null support wrap the adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: CartRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, in the same order as options; whether null
    // entries reach the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("tips")
    nullableListOfTipRequestAdapter.toJson(writer, value.tips)
    writer.name("new_appointments")
    listOfAppointmentRequestAdapter.toJson(writer, value.appointments)
    writer.name("promoCode")
    nullableStringAdapter.toJson(writer, value.promoCode)
    writer.name("giftCardCode")
    nullableStringAdapter.toJson(writer, value.giftCard)
    writer.name("payments")
    nullableListOfPaymentRequestAdapter.toJson(writer, value.payments)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("isReservation")
    booleanAdapter.toJson(writer, value.isReservation)
    writer.name("isBookNoPay")
    booleanAdapter.toJson(writer, value.isBookNoPay)
    writer.name("action")
    nullableActionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CartRequest)"
}
