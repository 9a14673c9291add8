/*
 * Moshi adapter that turns the token response object into TokenResponse and back. Reading walks
 * keys in any order, skips unknown ones, and requires both type and token, throwing on an explicit
 * null or an absent key. Writing emits type then token, each through its own delegate adapter.
 */
package com.privovik.common.data.payment.payfac

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class TokenResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type","token")

    private val typeAdapter: JsonAdapter<TokenType> = moshi.adapter(TokenType::class.java, emptySet(),
            "type")

    private val tokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    override fun fromJson(reader: JsonReader): TokenResponse {
        var type: TokenType? = null
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // What an unrecognized type string yields depends on the TokenType adapter
                // configured in Moshi, not on this class.
                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> token = tokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TokenResponse(
                type = type ?: throw Util.missingProperty("type", "type", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    /**
     * Output order is fixed as type then token, regardless of the key order of the input.
     */
    override fun toJson(writer: JsonWriter, value_: TokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("token")
        tokenAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("TokenResponse").append(')') }
}
