/*
 * Converts CartResponse.Adjustment to and from a JSON object with the keys type, amount, itemId,
 * isFee and name. type is decoded by an adapter for the nested Type. amount and isFee are required
 * and must be non-null, while itemId and name may be null or missing. Since no property has a
 * default, the constructor is called directly after the loop.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CartResponse_AdjustmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartResponse.Adjustment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "amount", "itemId",
            "isFee", "name")

    private val typeAdapter: JsonAdapter<CartResponse.Adjustment.Type> =
            moshi.adapter(CartResponse.Adjustment.Type::class.java, emptySet(), "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "amount")

    /**
     * Shared by itemId and name; a JSON null is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "itemId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isFee")

    override fun toString(): String = "GeneratedJsonAdapter(${"CartResponse.Adjustment"})"

    override fun fromJson(reader: JsonReader): CartResponse.Adjustment {
        var type: CartResponse.Adjustment.Type? = null
        var amount: Long? = null
        var itemId: String? = null
        // Uses a boxed Boolean so that an absent isFee stays null and is reported by
        // missingProperty instead of silently becoming false.
        var isFee: Boolean? = null
        var name: String? =  null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for type fails here, with the key name in the message.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)

                1 -> amount = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("amount", "amount", reader)

                // No null check, so itemId and name end up null when they are null in the JSON or
                // absent.
                2 -> itemId = nullableStringAdapter.fromJson(reader)
                3 -> isFee = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFee",
                        "isFee", reader)

                4 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked only after the object is consumed, and arguments are
        // evaluated in the order written, so the first missing one among type, amount and isFee is
        // the one reported.
        return CartResponse.Adjustment(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                itemId = itemId,
                isFee = isFee ?: throw Util.missingProperty("isFee", "isFee", reader),
            name = name
                )
    }

    override fun toJson(writer: JsonWriter, value: CartResponse.Adjustment?) {
        // Null values are rejected; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.name("itemId")
        nullableStringAdapter.toJson(writer, value.itemId)
        writer.name("isFee")
        booleanAdapter.toJson(writer, value.isFee)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
