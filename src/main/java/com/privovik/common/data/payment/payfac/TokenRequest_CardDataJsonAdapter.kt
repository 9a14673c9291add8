/*
 * Moshi adapter for the nested card object, reading and writing number, expYear, expMonth, cvc and
 * zipCode as strings. The four required fields share one String adapter and throw when null or
 * absent. zipCode uses a nullable adapter and may be absent or null. Moshi hands this adapter to
 * the TokenRequest adapter for its data field.
 */
package com.privovik.common.data.payment.payfac

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class TokenRequest_CardDataJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TokenRequest.CardData>() {
    /**
     * These positions map to selectName results 0 to 4, so reordering the names requires
     * reordering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("number","expYear","expMonth","cvc","zipCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "number")

    /**
     * This adapter is typed String? so that null can be read and written without throwing.
     */
    private val zipCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "zipCode")

    override fun fromJson(reader: JsonReader): TokenRequest.CardData {
        var number: String? = null
        var expYear: String? = null
        var expMonth: String? = null
        var cvc: String? = null
        var zipCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                        "number", reader)
                1 -> expYear = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expYear", "expYear", reader)
                2 -> expMonth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expMonth", "expMonth", reader)
                3 -> cvc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cvc", "cvc",
                        reader)
                // There is no null check here: an explicit null and an absent key both leave
                // zipCode null.
                4 -> zipCode = zipCodeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field that is missing throws here with its JSON name. For example, an
        // object lacking cvc fails even when the other four fields are present.
        return TokenRequest.CardData(
                number = number ?: throw Util.missingProperty("number", "number", reader),
                expYear = expYear ?: throw Util.missingProperty("expYear", "expYear", reader),
                expMonth = expMonth ?: throw Util.missingProperty("expMonth", "expMonth", reader),
                cvc = cvc ?: throw Util.missingProperty("cvc", "cvc", reader),
                zipCode = zipCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: TokenRequest.CardData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.name("expYear")
        stringAdapter.toJson(writer, value_.expYear)
        writer.name("expMonth")
        stringAdapter.toJson(writer, value_.expMonth)
        writer.name("cvc")
        stringAdapter.toJson(writer, value_.cvc)
        // The name is written even when the zip code is null; whether that pair appears in the
        // output then depends on the writer's null serialization setting.
        writer.name("zipCode")
        zipCodeAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TokenRequest.CardData").append(')') }
}
