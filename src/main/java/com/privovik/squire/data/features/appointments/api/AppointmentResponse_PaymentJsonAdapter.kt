/*
 * Converts payment JSON into Payment. In that JSON, "paymentTypes" is required and non-null,
 * "last4" is optional, and "brand" and "successful" have constructor defaults. While reading, a
 * bit mask records which defaulted properties appeared. After the object closes, the mask decides
 * between calling the primary constructor directly and reflecting on the constructor that takes
 * the mask, so absent defaulted properties keep their declared defaults. The reflected constructor
 * is looked up once and cached, and writing emits all four names in a fixed order.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.common.data.payment.cards.PaymentCardResponse.Details
import com.privovik.squire.data.features.appointments.Appointment
import com.privovik.squire.data.features.appointments.api.AppointmentResponse.Payment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class AppointmentResponse_PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentTypes", "last4", "brand", "successful")
    private val paymentTypesAdapter: JsonAdapter<List<Appointment.PaymentType>?> = moshi.adapter(newParameterizedType(List::class.java, Appointment.PaymentType::class.java), emptySet(), "paymentTypes")
    private val last4Adapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "last4")
    private val brandAdapter: JsonAdapter<Details.Brand?> = moshi.adapter(Details.Brand::class.java, emptySet(), "brand")
    private val successfulAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(), "successful")
    /**
     * Volatile makes a constructor found on one thread visible to other threads. Two threads
     * racing may both look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<Payment>? = null
    override fun fromJson(reader: JsonReader): Payment {
        var paymentTypes: List<Appointment.PaymentType>? = null
        var last4: String? = null
        var brand: Details.Brand? = null
        // The false start value is only a placeholder; the mask, not this value, decides what the
        // object finally holds.
        var successful: Boolean? = false
        // A cleared bit marks a property with a default value that was present in the JSON.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentTypes = paymentTypesAdapter.fromJson(reader)
                    if (paymentTypes == null) throw unexpectedNull("paymentTypes", "paymentTypes", reader)
                }
                1 -> last4 = last4Adapter.fromJson(reader)
                2 -> {
                    brand = brandAdapter.fromJson(reader)
                    // Brand clears its bit even when its value is JSON null, so an explicit null
                    // replaces the default.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    successful = successfulAdapter.fromJson(reader)
                    if (successful == null) throw unexpectedNull("successful", "successful", reader)
                    // Example: reading both brand and successful turns -1 into 0xfffffff3, which
                    // the check below matches.
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were read, so the primary constructor can be used; otherwise the synthetic defaults constructor fills the rest.
        return if (mask == 0xfffffff3.toInt()) {
            // Payment takes a plain boolean here, so comparing with true unwraps the nullable
            // local.
            Payment(paymentTypes = paymentTypes ?: throw missingProperty("paymentTypes", "paymentTypes", reader), last4 = last4, brand = brand, successful = successful == true)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Payment> = this.constructorCache ?: Payment::class.java.getDeclaredConstructor(List::class.java, String::class.java, Details.Brand::class.java, Boolean::class.javaPrimitiveType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Arguments follow the looked-up signature: the four properties, then the mask, then
            // null for the marker parameter. A missing paymentTypes fails here as well, before the
            // constructor runs.
            localConstructor.newInstance(paymentTypes ?: throw missingProperty("paymentTypes", "paymentTypes", reader), last4, brand, successful, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Payment?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("paymentTypes")
        paymentTypesAdapter.toJson(writer, value_.paymentTypes)
        writer.name("last4")
        last4Adapter.toJson(writer, value_.last4)
        writer.name("brand")
        brandAdapter.toJson(writer, value_.brand)
        writer.name("successful")
        successfulAdapter.toJson(writer, value_.successful)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AppointmentResponse.Payment)"
}
