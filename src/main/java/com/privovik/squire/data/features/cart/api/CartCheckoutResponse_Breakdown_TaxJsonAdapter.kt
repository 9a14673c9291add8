/*
 * Converts one tax entry (name, amount, addToPrice) between a JSON object and a Tax value using
 * Moshi. fromJson reads the known keys into nullable locals, skips any others, and builds a Tax
 * only when all three are present. toJson writes the three properties back in the same order.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.squire.data.features.cart.api.CartCheckoutResponse.Breakdown.Tax
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

internal class CartCheckoutResponse_Breakdown_TaxJsonAdapter(moshi: Moshi) : JsonAdapter<Tax>() {
    /**
     * The indexes 0, 1 and 2 that selectName returns for these names match the when branches
     * below.
     */
    private val options = Options.of("name", "amount", "addToPrice")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val amountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "amount")
    private val addToPriceAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "addToPrice")

    override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(CartCheckoutResponse.Breakdown.Tax)") }

    override fun fromJson(reader: JsonReader): Tax {
        reader.beginObject()

        var name: String? = null
        var amount: Long? = null
        var addToPrice: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any of the three fields throws unexpectedNull; a repeated
                    // key keeps its last value.
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                2 -> {
                    addToPrice = addToPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addToPrice", "addToPrice", reader)
                }
            }
        }

        reader.endObject()
        // All three keys are required: if one is absent, missingProperty throws after the whole
        // object has been consumed.
        return Tax(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            addToPrice = addToPrice ?: throw Util.missingProperty("addToPrice", "addToPrice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Tax?) {
        // A null Tax is rejected instead of being written as JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("addToPrice")
        addToPriceAdapter.toJson(writer, value.addToPrice)
        writer.endObject()
    }
}
