/*
 * Moshi adapter that reads and writes TokenRequest as a JSON object with type and data keys. The
 * type string goes through Moshi's String adapter and the nested card object through the CardData
 * adapter. Reading collects fields in any key order, skips unknown keys, and only builds the
 * object once both are present.
 */
package com.privovik.common.data.payment.payfac

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class TokenRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TokenRequest>() {
    /**
     * Positions here are what selectName returns, 0 for type and 1 for data, with -1 for any other
     * key, so the when branches below must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type","data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val cardDataAdapter: JsonAdapter<TokenRequest.CardData> = moshi.adapter(TokenRequest.CardData::class.java, emptySet(),
            "data")

    override fun fromJson(reader: JsonReader): TokenRequest {
        var type: String? = null
        var data: TokenRequest.CardData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                // An explicit JSON null for data is rejected at once, while a key that never
                // appears is caught only after the loop.
                1 -> data = cardDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                        "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenRequest(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Keys are written in the fixed order type then data, and a null request throws unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TokenRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("data")
        cardDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TokenRequest").append(')') }
}
