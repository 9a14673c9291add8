/*
 * Converts the gift-card object of a cart response, a single required code string, between JSON
 * and CartResponse.GiftCard. The String adapter is resolved once in init and shared by both
 * directions.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class CartResponse_GiftCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartResponse.GiftCard>() {
    private val options: Options
    private val stringAdapter: JsonAdapter<String>

    init {
        val options: Options = Options.of("code")
        this.options = options
        val adapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "code")
        this.stringAdapter = adapter
    }

    override fun fromJson(reader: JsonReader): CartResponse.GiftCard {
        reader.beginObject()
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for code fails right here with unexpectedNull. Any other key in the
                // object goes to the -1 branch and is skipped.
                0 -> {
                    val code1: String? = this.stringAdapter.fromJson(reader)
                    if (code1 != null) {
                        code = code1
                    } else {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An object without code, such as {}, fails with missingProperty after endObject.
        if (code != null) {
            return CartResponse.GiftCard(code)
        } else {
            throw Util.missingProperty("code", "code", reader)
        }
    }

    /**
     * Writes an object with the single key "code", using the same String adapter that reads it.
     */
    override fun toJson(writer: JsonWriter, value: CartResponse.GiftCard?) {
        if (value != null) {
            writer.beginObject()
            writer.name("code")
            this.stringAdapter.toJson(writer, value.code)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartResponse.GiftCard)"
    }
}
