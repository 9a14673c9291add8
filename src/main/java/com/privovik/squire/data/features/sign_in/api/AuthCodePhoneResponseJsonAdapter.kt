/*
 * Converts AuthCodePhoneResponse to and from a JSON object holding customerId and phone. fromJson
 * loops over the keys, reading both values through one shared String adapter and skipping any
 * unrecognized key with its value. A null result for either key throws at once. Once the object
 * closes, a key that never appeared throws a missing-property error. toJson writes customerId,
 * then phone.
 */
package com.privovik.squire.data.features.sign_in.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class AuthCodePhoneResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthCodePhoneResponse>() {
    /**
     * Index 0 is customerId and index 1 is phone, matching the when branches below.
     */
    private val options: Options = Options.of("customerId", "phone")

    /**
     * One adapter serves both fields; the customerId label only appears in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customerId")

    override fun fromJson(reader: JsonReader): AuthCodePhoneResponse {
        reader.beginObject()
        var customerId: String? = null
        var phone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> customerId =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customerId",
                        "customerId",
                        reader,
                    )

                // A repeated phone key overwrites the earlier value, so the last occurrence wins.
                1 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phone",
                    "phone",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Presence checks follow endObject, so an object with phone but no customerId fails here,
        // naming customerId.
        reader.endObject()
        return AuthCodePhoneResponse(
            customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AuthCodePhoneResponse?,
    ) {
        // Null input throws rather than writing JSON null; nullSafe() is the way to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerId")
        stringAdapter.toJson(writer, value_.customerId)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.endObject()
    }

    /**
     * 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AuthCodePhoneResponse").append(')')
    }
}
