/*
 * Converts AuthCodeUsernameResponse to and from a JSON object with customerId, phone and email.
 * Only customerId is required: a null result or an absent key for it throws. phone and email take
 * whatever the String adapter returns, including null, and stay null when absent. The value under
 * phone is stored in phoneLast4. toJson writes all three keys in that order.
 */
package com.privovik.squire.data.features.sign_in.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class AuthCodeUsernameResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthCodeUsernameResponse>() {
    /**
     * Index 1 is the JSON key phone, which fills phoneLast4; index 2 is email.
     */
    private val options: Options = Options.of("customerId", "phone", "email")

    /**
     * Used only for customerId, the one field whose null result is rejected.
     */
    private val customerIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customerId")

    /**
     * Reads and writes both phone and email.
     */
    private val phoneLast4Adapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "phoneLast4")

    override fun fromJson(reader: JsonReader): AuthCodeUsernameResponse {
        reader.beginObject()
        var customerId: String? = null
        var phoneLast4: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> customerId =
                    customerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customerId",
                        "customerId",
                        reader,
                    )

                // No null check here, so a JSON null or a missing phone key both leave phoneLast4
                // null.
                1 -> phoneLast4 =
                    phoneLast4Adapter.fromJson(
                        reader,
                    )

                // Read through the same adapter as phone, and likewise left null when absent.
                2 ->
                    email =
                        phoneLast4Adapter.fromJson(
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only customerId is checked for presence; the optional fields pass through as read.
        return AuthCodeUsernameResponse(
            customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
            phoneLast4 = phoneLast4,
            email = email,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AuthCodeUsernameResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerId")
        customerIdAdapter.toJson(writer, value_.customerId)
        // The phone and email keys are written on every call, even when the property is null.
        writer.name("phone")
        phoneLast4Adapter.toJson(writer, value_.phoneLast4)
        writer.name("email")
        phoneLast4Adapter.toJson(writer, value_.email)
        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 for the prefix, 24 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("AuthCodeUsernameResponse").append(')')
    }
}
