/*
 * Reads and writes CartRequest.TipRequest as a JSON object with barberId and amount. Both values
 * may be null, but only amount has a default. fromJson therefore records in a bit mask whether
 * amount appeared. It uses the primary constructor when amount was present and a cached reflective
 * defaults constructor when it was not.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CartRequest_TipRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartRequest.TipRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("barberId", "amount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "barberId")

    /**
     * Uses the boxed Long type so a JSON null decodes to null instead of failing, matching the
     * nullable amount parameter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "amount")

    @Volatile
    private var constructorRef: Constructor<CartRequest.TipRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"CartRequest.TipRequest"})"

    override fun fromJson(reader: JsonReader): CartRequest.TipRequest {
        var barberId: String? = null
        var amount: Long? = null
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // barberId gets no mask bit because it has no default, so an absent key and an
                // explicit null both pass null to the constructor.
                0 -> barberId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    amount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bit 0x2 from -1 gives -3, which means amount was present, even as an explicit
        // null that then replaces the default.
        if (mask0 == -3) {
            // Every defaulted property was read, so the primary constructor can be called directly
            return CartRequest.TipRequest(
                    barberId = barberId,
                amount = amount
                    )
        }
        // Otherwise the synthetic defaults constructor fills in the properties that were absent
        val localConstructor: Constructor<CartRequest.TipRequest> = this.constructorRef
            ?: CartRequest.TipRequest::class.java.getDeclaredConstructor(String::class.java,
                Long::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // When amount is absent the mask is still -1, so bit 0x2 is set and the constructor
        // substitutes the default for the null passed here; the looked-up constructor is reused on
        // later calls.
        return localConstructor.newInstance(barberId, amount, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CartRequest.TipRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("barberId")
        nullableStringAdapter.toJson(writer, value.barberId)
        writer.name("amount")
        nullableLongAdapter.toJson(writer, value.amount)
        writer.endObject()
    }
}
