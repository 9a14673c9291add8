/*
 * Converts CartRequest.PaymentRequest to and from a JSON object with the keys type, amount,
 * paymentToken, paymentCardId and isGooglePay. The delegate adapters are resolved from Moshi once,
 * when this adapter is built, and are reused on every call. fromJson collects values into locals
 * and records in a bit mask which defaulted properties appeared. It then calls either the primary
 * constructor or a defaults constructor that is found by reflection once and cached.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CartRequest_PaymentRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartRequest.PaymentRequest>() {
    /**
     * Key order fixes the indexes that selectName returns in fromJson, so 0 is type and 4 is
     * isGooglePay; reordering here means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "amount",
        "paymentToken", "paymentCardId", "isGooglePay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "amount")

    /**
     * Shared by paymentToken and paymentCardId; a JSON null is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentToken")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isGooglePay")

    @Volatile
    private var constructorRef: Constructor<CartRequest.PaymentRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"CartRequest.PaymentRequest"})"

    override fun fromJson(reader: JsonReader): CartRequest.PaymentRequest {
        var type: String? = null
        var amount: Long? = null
        var paymentToken: String? = null
        var paymentCardId: String? = null
        // Placeholder only: when isGooglePay is absent its mask bit stays set, and the defaults
        // constructor ignores this false.
        var isGooglePay = false
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                    mask0 = mask0 and 0x1.inv()
                }
                // amount has no mask bit because it has no default; an explicit null throws here,
                // and a missing key is caught after the loop.
                1 -> amount = longAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("amount",
                    "amount", reader)

                2 -> {
                    // An explicit JSON null still clears the bit, so the property ends up null
                    // rather than taking its default.
                    paymentToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    paymentCardId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    isGooglePay = booleanAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("isGooglePay",
                        "isGooglePay", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0x1, 0x4, 0x8 and 0x10 from -1 leaves -1 - 29 = -30, so if any of those
        // four keys was absent the mask differs; a repeated key overwrites the earlier value and
        // leaves the mask unchanged.
        if (mask0 == -30) {
            // Every defaulted property was read, so the primary constructor can be called directly
            return CartRequest.PaymentRequest(
                    type = type as String,
                    amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                    paymentToken = paymentToken,
                    paymentCardId = paymentCardId,
                    isGooglePay = isGooglePay
                    )
        }
        // Otherwise the synthetic defaults constructor fills in the properties that were absent
        val localConstructor: Constructor<CartRequest.PaymentRequest> = this.constructorRef
            ?: CartRequest.PaymentRequest::class.java.getDeclaredConstructor(String::class.java,
                Long::class.java, String::class.java, String::class.java, Boolean::class.java,
                Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults; for example,
        // with only paymentCardId missing it is -1 - 21 = -22, with bit 0x8 still set, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
                type,
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                paymentToken,
                paymentCardId,
                isGooglePay,
                mask0,
                null
                )
    }

    override fun toJson(writer: JsonWriter, value: CartRequest.PaymentRequest?) {
        // Null is rejected rather than written; callers that need JSON null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.name("paymentToken")
        nullableStringAdapter.toJson(writer, value.paymentToken)
        writer.name("paymentCardId")
        nullableStringAdapter.toJson(writer, value.paymentCardId)
        writer.name("isGooglePay")
        booleanAdapter.toJson(writer, value.isGooglePay)
        writer.endObject()
    }
}
