/*
 * Converts AppointmentResponse objects to and from JSON for Moshi. Each property is handled by an
 * adapter that the constructor obtains once from the Moshi instance. fromJson walks the object's
 * keys and matches each one against a fixed option table. It rejects JSON null for non-null
 * properties, then builds the result in one of two ways: through the primary constructor, or, when
 * a defaulted property was absent, through a reflected default-argument constructor driven by a
 * bit mask. toJson writes every property back under the same JSON names. The only mutable state is
 * the cached reflected constructor.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.common.time.UtcDateTime
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.privovik.squire.data.features.shops.ShopResponse
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Duration
import java.util.Currency

public class AppointmentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppointmentResponse>() {
  /**
   * Holds the reflected default-argument constructor after its first lookup. It is volatile so
   * that a reference stored by one thread is visible to others. Two threads racing on the first
   * lookup may both resolve it, and either stored reference does the same job.
   */
  @Volatile
  private var cachedConstructor: Constructor<AppointmentResponse>? = null

  /**
   * The key order here fixes the indexes that selectName returns, which the when branches in
   * fromJson match on. Inserting or reordering a name means renumbering those branches. Several
   * keys differ from the Kotlin property names: index 7, recurrEveryNumDays, fills
   * recurringPeriod, and index 10, appointment_service, fills services.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "shop", "shopId", "dateTime", "endTime", "isRecurring", "status",
      "recurrEveryNumDays", "barber", "customer", "appointment_service",
      "duration", "confirmationCode", "paymentStatus", "payment",
      "totalCostNoDiscount", "refundedAmount", "maxRefundAmount", "costs",
      "platform", "currency", "paidInShop", "saleOrderId", "canceledBy")

  /**
   * Shared by id, shopId and confirmationCode. The last argument only labels the property in
   * Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val shopAdapter: JsonAdapter<ShopResponse> =
      moshi.adapter(ShopResponse::class.java, emptySet(), "shop")

  private val dateTimeAdapter: JsonAdapter<UtcDateTime> =
      moshi.adapter(UtcDateTime::class.java, emptySet(), "dateTime")

  /**
   * Adapter for the primitive boolean type, shared by isRecurring and paidInShop.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isRecurring")

  private val statusAdapter: JsonAdapter<Appointment.Status> =
      moshi.adapter(Appointment.Status::class.java, emptySet(), "status")

  /**
   * Uses the boxed Int type so that an explicit JSON null can be kept in the nullable
   * recurringPeriod.
   */
  private val recurringPeriodAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "recurringPeriod")

  private val barberAdapter: JsonAdapter<AppointmentResponse.Barber> =
      moshi.adapter(AppointmentResponse.Barber::class.java, emptySet(), "barber")

  private val customerAdapter: JsonAdapter<CustomerResponse> =
      moshi.adapter(CustomerResponse::class.java, emptySet(), "customer")

  private val servicesAdapter: JsonAdapter<List<AppointmentResponse.Service>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, AppointmentResponse.Service::class.java), emptySet(), "services")

  private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java,
      emptySet(), "duration")

  private val paymentStatusAdapter: JsonAdapter<Appointment.PaymentStatus> =
      moshi.adapter(Appointment.PaymentStatus::class.java, emptySet(), "paymentStatus")

  private val paymentAdapter: JsonAdapter<AppointmentResponse.Payment> =
      moshi.adapter(AppointmentResponse.Payment::class.java, emptySet(), "payment")

  /**
   * Primitive long adapter reused for totalCostNoDiscount, refundedAmount and maxRefundAmount.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "totalCostNoDiscount")

  private val costsAdapter: JsonAdapter<AppointmentResponse.CostsResponse> =
      moshi.adapter(AppointmentResponse.CostsResponse::class.java, emptySet(), "costs")

  private val platformAdapter: JsonAdapter<AppointmentResponse.Platform> =
      moshi.adapter(AppointmentResponse.Platform::class.java, emptySet(), "platform")

  private val currencyAdapter: JsonAdapter<Currency> =
      moshi.adapter(Currency::class.java, emptySet(), "currency")

  private val saleOrderIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "saleOrderId")

  private val canceledByAdapter: JsonAdapter<AppointmentResponse.CanceledBy> =
      moshi.adapter(AppointmentResponse.CanceledBy::class.java, emptySet(), "canceledBy")

  /**
   * The capacity 41 is the combined length of the two appended pieces: 21 characters plus 20.
   */
  public override fun toString(): String = buildString(41) { append(
      "GeneratedJsonAdapter(").append("AppointmentResponse)") }

  /**
   * Keys may arrive in any order. A key repeated later in the object overwrites the earlier value.
   * A required property that never appeared is reported with missingProperty only after the whole
   * object has been consumed.
   */
  public override fun fromJson(reader: JsonReader): AppointmentResponse {
    var result: AppointmentResponse? = null
    // Bit i stands for constructor parameter i and stays set while that defaulted parameter is
    // absent. Only bit 10 (services) and bit 21 (paidInShop) are ever cleared.
    var mask0 = -1
    var id: String? = null
    var shop: ShopResponse? = null
    var shopId: String? = null
    var dateTime: UtcDateTime? = null
    var endTime: UtcDateTime? = null
    var isRecurring: Boolean? = null
    var status: Appointment.Status? = null
    var recurringPeriod: Int? = null
    var barber: AppointmentResponse.Barber? = null
    var customer: CustomerResponse? = null
    var services: List<AppointmentResponse.Service>? = null
    var duration: Duration? = null
    var confirmationCode: String? = null
    var paymentStatus: Appointment.PaymentStatus? = null
    var payment: AppointmentResponse.Payment? = null
    var totalCostNoDiscount: Long? = null
    var refundedAmount: Long? = null
    var maxRefundAmount: Long? = null
    var costs: AppointmentResponse.CostsResponse? = null
    var platform: AppointmentResponse.Platform? = null
    var currency: Currency? = null
    // Starts as false only to fill the primitive constructor slot. If the key is absent, bit 21
    // stays set and the constructor's own default replaces this value.
    var paidInShop: Boolean? = false
    var saleOrderId: String? = null
    var canceledBy: AppointmentResponse.CanceledBy? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched key in options, or -1 for a name not in the
      // table.
      when (reader.selectName(options)) {
        -1 -> {
          // Consumes an unknown key's name and its whole value, nested objects included, so the
          // loop resumes at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          // A key that is present but holds JSON null is rejected here with unexpectedNull. A key
          // that is absent entirely is reported separately after the loop.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          shop = shopAdapter.fromJson(reader)
          if (shop == null) {
            throw Util.unexpectedNull("shop", "shop", reader)
          }
        }
        2 -> {
          shopId = stringAdapter.fromJson(reader)
          if (shopId == null) {
            throw Util.unexpectedNull("shopId", "shopId", reader)
          }
        }
        3 -> {
          dateTime = dateTimeAdapter.fromJson(reader)
          if (dateTime == null) {
            throw Util.unexpectedNull("dateTime", "dateTime", reader)
          }
        }
        4 -> {
          endTime = dateTimeAdapter.fromJson(reader)
          if (endTime == null) {
            throw Util.unexpectedNull("endTime", "endTime", reader)
          }
        }
        5 -> {
          isRecurring = booleanAdapter.fromJson(reader)
          if (isRecurring == null) {
            throw Util.unexpectedNull("isRecurring", "isRecurring", reader)
          }
        }
        6 -> {
          status = statusAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
        }
        // recurringPeriod, barber and customer are nullable and have no default, so a null is
        // stored as is and no mask bit changes.
        7 -> recurringPeriod = recurringPeriodAdapter.fromJson(reader)
        8 -> barber = barberAdapter.fromJson(reader)
        9 -> customer = customerAdapter.fromJson(reader)
        10 -> {
          services = servicesAdapter.fromJson(reader)
          if (services == null) {
            // The error names both the property and its JSON key, because the two differ for this
            // field.
            throw Util.unexpectedNull("services", "appointment_service", reader)
          }

          // 0x400 is bit 10, the position of the services parameter. Clearing it tells the
          // constructor to use the value read instead of its default.
          mask0 = mask0 and (0x400.inv())
        }
        11 -> {
          duration = durationAdapter.fromJson(reader)
          if (duration == null) {
            throw Util.unexpectedNull("duration", "duration", reader)
          }
        }
        12 -> {
          confirmationCode = stringAdapter.fromJson(reader)
          if (confirmationCode == null) {
            throw Util.unexpectedNull("confirmationCode", "confirmationCode", reader)
          }
        }
        13 -> {
          paymentStatus = paymentStatusAdapter.fromJson(reader)
          if (paymentStatus == null) {
            throw Util.unexpectedNull("paymentStatus", "paymentStatus", reader)
          }
        }
        14 -> payment = paymentAdapter.fromJson(reader)
        15 -> {
          totalCostNoDiscount = longAdapter.fromJson(reader)
          if (totalCostNoDiscount == null) {
            throw Util.unexpectedNull("totalCostNoDiscount", "totalCostNoDiscount", reader)
          }
        }
        16 -> {
          refundedAmount = longAdapter.fromJson(reader)
          if (refundedAmount == null) {
            throw Util.unexpectedNull("refundedAmount", "refundedAmount", reader)
          }
        }
        17 -> {
          maxRefundAmount = longAdapter.fromJson(reader)
          if (maxRefundAmount == null) {
            throw Util.unexpectedNull("maxRefundAmount", "maxRefundAmount", reader)
          }
        }
        18 -> {
          costs = costsAdapter.fromJson(reader)
          if (costs == null) {
            throw Util.unexpectedNull("costs", "costs", reader)
          }
        }
        19 -> {
          platform = platformAdapter.fromJson(reader)
          if (platform == null) {
            throw Util.unexpectedNull("platform", "platform", reader)
          }
        }
        // Like recurringPeriod, currency, saleOrderId and canceledBy are nullable without
        // defaults, so they are stored unchecked.
        20 -> currency = currencyAdapter.fromJson(reader)
        21 -> {
          paidInShop = booleanAdapter.fromJson(reader)
          if (paidInShop == null) {
            throw Util.unexpectedNull("paidInShop", "paidInShop", reader)
          }

          // 0x200000 is bit 21, the position of the paidInShop parameter.
          mask0 = mask0 and (0x200000.inv())
        }
        22 -> saleOrderId = saleOrderIdAdapter.fromJson(reader)
        23 -> canceledBy = canceledByAdapter.fromJson(reader)
        else -> Unit
      }
    }
    reader.endObject()
    // Every defaulted parameter was present in the JSON, so the full constructor can be called directly.
    if (mask0 == -2098177) {
      // -2098177 is -1 with 0x400 and 0x200000 cleared (-1 - 1024 - 2097152), meaning both
      // services and paidInShop were read and checked non-null. The cast of services and the !! on
      // paidInShop below rely on that.
      @Suppress("UNCHECKED_CAST")
      return AppointmentResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        shop = shop ?: throw Util.missingProperty("shop", "shop", reader),
        shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        isRecurring = isRecurring ?: throw Util.missingProperty("isRecurring", "isRecurring", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        recurringPeriod = recurringPeriod,
        barber = barber,
        customer = customer,
        services = services as List<AppointmentResponse.Service>,
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        confirmationCode = confirmationCode ?: throw Util.missingProperty("confirmationCode",
          "confirmationCode", reader),
        paymentStatus = paymentStatus ?: throw Util.missingProperty("paymentStatus", "paymentStatus", reader),
        payment = payment,
        totalCostNoDiscount = totalCostNoDiscount ?: throw Util.missingProperty("totalCostNoDiscount",
          "totalCostNoDiscount", reader),
        refundedAmount = refundedAmount ?: throw Util.missingProperty("refundedAmount", "refundedAmount",
          reader),
        maxRefundAmount = maxRefundAmount ?: throw Util.missingProperty("maxRefundAmount", "maxRefundAmount",
          reader),
        costs = costs ?: throw Util.missingProperty("costs", "costs", reader),
        platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
        currency = currency,
        paidInShop = paidInShop!!,
        saleOrderId = saleOrderId,
        canceledBy = canceledBy
      )
    } else {
      // Otherwise the default-argument constructor is looked up by its exact parameter types,
      // which are the primary parameters in order followed by an Int mask and a marker. The list
      // must track the AppointmentResponse constructor. It is resolved once and kept in
      // cachedConstructor.
      @Suppress("UNCHECKED_CAST")
      val localResultConstructor = this.cachedConstructor
      val constructor: Constructor<AppointmentResponse> = localResultConstructor ?: AppointmentResponse::class.java.getDeclaredConstructor(
          String::class.java, ShopResponse::class.java, String::class.java, UtcDateTime::class.java,
          UtcDateTime::class.java, Boolean::class.javaPrimitiveType!!, Appointment.Status::class.java,
          Int::class.javaObjectType, AppointmentResponse.Barber::class.java, CustomerResponse::class.java,
          List::class.java, Duration::class.java, String::class.java, Appointment.PaymentStatus::class.java,
          AppointmentResponse.Payment::class.java, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
          Long::class.javaPrimitiveType!!, AppointmentResponse.CostsResponse::class.java,
          AppointmentResponse.Platform::class.java, Currency::class.java, Boolean::class.javaPrimitiveType!!, String::class.java,
          AppointmentResponse.CanceledBy::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      // Arguments go in parameter order. An absent defaulted value is passed as its placeholder,
      // null for services or false for paidInShop, and replaced by the default because its mask
      // bit is still set. Example: JSON with paidInShop but without appointment_service gives
      // mask0 = -2097153 (only bit 21 cleared), so only services takes its default. The trailing
      // null fills the marker slot.
      val localResult = constructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        shop ?: throw Util.missingProperty("shop", "shop", reader),
        shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
        dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
        endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        isRecurring ?: throw Util.missingProperty("isRecurring", "isRecurring", reader),
        status ?: throw Util.missingProperty("status", "status", reader),
        recurringPeriod,
        barber,
        customer,
        services,
        duration ?: throw Util.missingProperty("duration", "duration", reader),
        confirmationCode ?: throw Util.missingProperty("confirmationCode", "confirmationCode", reader),
        paymentStatus ?: throw Util.missingProperty("paymentStatus", "paymentStatus", reader),
        payment,
        totalCostNoDiscount ?: throw Util.missingProperty("totalCostNoDiscount", "totalCostNoDiscount", reader),
        refundedAmount ?: throw Util.missingProperty("refundedAmount", "refundedAmount", reader),
        maxRefundAmount ?: throw Util.missingProperty("maxRefundAmount", "maxRefundAmount", reader),
        costs ?: throw Util.missingProperty("costs", "costs", reader),
        platform ?: throw Util.missingProperty("platform", "platform", reader),
        currency,
        paidInShop,
        saleOrderId,
        canceledBy,
        mask0,
        null
      )
      result = localResult
    }
    return result
  }

  /**
   * Writes every property in a fixed order. Null values of nullable properties are passed to their
   * adapters, and whether their keys then appear depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: AppointmentResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("shop")
    shopAdapter.toJson(writer, value.shop)
    writer.name("shopId")
    stringAdapter.toJson(writer, value.shopId)
    writer.name("dateTime")
    dateTimeAdapter.toJson(writer, value.dateTime)
    writer.name("endTime")
    dateTimeAdapter.toJson(writer, value.endTime)
    writer.name("isRecurring")
    booleanAdapter.toJson(writer, value.isRecurring)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    // Written under the same renamed keys that fromJson reads, as is appointment_service below, so
    // the output parses back with this adapter.
    writer.name("recurrEveryNumDays")
    recurringPeriodAdapter.toJson(writer, value.recurringPeriod)
    writer.name("barber")
    barberAdapter.toJson(writer, value.barber)
    writer.name("customer")
    customerAdapter.toJson(writer, value.customer)
    writer.name("appointment_service")
    servicesAdapter.toJson(writer, value.services)
    writer.name("duration")
    durationAdapter.toJson(writer, value.duration)
    writer.name("confirmationCode")
    stringAdapter.toJson(writer, value.confirmationCode)
    writer.name("paymentStatus")
    paymentStatusAdapter.toJson(writer, value.paymentStatus)
    writer.name("payment")
    paymentAdapter.toJson(writer, value.payment)
    writer.name("totalCostNoDiscount")
    longAdapter.toJson(writer, value.totalCostNoDiscount)
    writer.name("refundedAmount")
    longAdapter.toJson(writer, value.refundedAmount)
    writer.name("maxRefundAmount")
    longAdapter.toJson(writer, value.maxRefundAmount)
    writer.name("costs")
    costsAdapter.toJson(writer, value.costs)
    writer.name("platform")
    platformAdapter.toJson(writer, value.platform)
    writer.name("currency")
    currencyAdapter.toJson(writer, value.currency)
    writer.name("paidInShop")
    booleanAdapter.toJson(writer, value.paidInShop)
    writer.name("saleOrderId")
    saleOrderIdAdapter.toJson(writer, value.saleOrderId)
    writer.name("canceledBy")
    canceledByAdapter.toJson(writer, value.canceledBy)
    writer.endObject()
  }
}
