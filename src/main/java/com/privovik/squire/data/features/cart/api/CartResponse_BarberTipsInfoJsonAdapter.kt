/*
 * Reads and writes the tip entry for one barber in a cart response. The entry holds a barberId
 * that may be null or absent and an amount that is required. Both delegate adapters are resolved
 * once in init, and fromJson and toJson reuse them.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class CartResponse_BarberTipsInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartResponse.BarberTipsInfo>() {
    private val options: Options
    /**
     * Nullable String adapter, so barberId stays null when the key is absent or holds JSON null.
     */
    private val stringAdapter: JsonAdapter<String?>
    private val longAdapter: JsonAdapter<Long>

    init {
        val options: Options = Options.of("barberId", "amount")
        this.options = options
        val adapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "barberId")
        this.stringAdapter = adapter
        val adapter1: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "amount")
        this.longAdapter = adapter1
    }

    override fun fromJson(reader: JsonReader): CartResponse.BarberTipsInfo {
        reader.beginObject()
        var barberId: String? = null
        var amount: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // barberId has no null check because it is optional. If the key is repeated, the
                // last value is kept.
                0 -> barberId = this.stringAdapter.fromJson(reader)
                1 -> {
                    // amount is read through the primitive long adapter, and a null result is
                    // rejected here instead of being stored.
                    val amount1: Long? = this.longAdapter.fromJson(reader)
                    if (amount1 != null) {
                        amount = amount1
                    } else {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }
            }
        }
        reader.endObject()
        // amount is the only required property. An object without it fails with missingProperty
        // even if barberId was read.
        if (amount != null) {
            return CartResponse.BarberTipsInfo(barberId, amount)
        } else {
            throw Util.missingProperty("amount", "amount", reader)
        }
    }

    /**
     * Writes barberId and amount in that order, using the same adapters that read them.
     */
    override fun toJson(writer: JsonWriter, value: CartResponse.BarberTipsInfo?) {
        if (value != null) {
            writer.beginObject()
            writer.name("barberId")
            this.stringAdapter.toJson(writer, value.barberId)
            writer.name("amount")
            this.longAdapter.toJson(writer, value.amount)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartResponse.BarberTipsInfo)"
    }
}
