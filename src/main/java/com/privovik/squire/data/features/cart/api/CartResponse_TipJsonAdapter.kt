/*
 * Converts between JSON objects and CartResponse.Tip values, where amount is required and
 * percentage is optional. fromJson reads both keys in any order, ignores any others, and builds
 * the Tip after the object ends. toJson writes percentage first and then amount.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("MemberVisibilityCanBePrivate")
internal class CartResponse_TipJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartResponse.Tip>() {
    override fun fromJson(reader: JsonReader): CartResponse.Tip {
        var percentage: Int? = null
        var amount: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // percentage may be null, so no null check follows.
                0 -> percentage = percentageAdapter.fromJson(reader)
                1 -> {
                    amount = amountAdapter.fromJson(reader)
                    if (amount == null) throw Util.unexpectedNull("amount", "amount", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If amount never appeared, a missing-property error is thrown, so a Tip that has only
        // percentage is rejected.
        return CartResponse.Tip(
            percentage = percentage,
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CartResponse.Tip?) {
        when (value) {
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("percentage")
                percentageAdapter.toJson(writer, value.percentage)
                writer.name("amount")
                amountAdapter.toJson(writer, value.amount)
                writer.endObject()
            }
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CartResponse.Tip"})"

    private val options: JsonReader.Options = JsonReader.Options.of("percentage",
        "amount")

    /**
     * This is the boxed Int adapter, so JSON null for percentage is accepted.
     */
    private val percentageAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "percentage")

    /**
     * This is the primitive long adapter, used for the required amount.
     */
    private val amountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "amount")
}
