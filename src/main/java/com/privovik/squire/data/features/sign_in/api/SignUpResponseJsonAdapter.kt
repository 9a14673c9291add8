/*
 * Converts SignUpResponse to and from a JSON object with the keys token and user, in the same way
 * as the sign-in response adapter. Values go into nullable locals as keys appear, in any order,
 * and the response is built only after endObject, which is where absent keys are reported. The
 * user object is parsed by the SignUpResponse.AuthUser adapter fetched from the same Moshi
 * instance.
 */
package com.privovik.squire.data.features.sign_in.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.io.IOException

class SignUpResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpResponse>() {
    /**
     * selectName returns positions in this list, so any change to the order of the names must be
     * matched in the when below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("token", "user")

    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter(kotlin.String::class.java, emptySet(), "token")

    private val authUserAdapter: JsonAdapter<SignUpResponse.AuthUser> =
        moshi.adapter(SignUpResponse.AuthUser::class.java, emptySet(), "user")

    override fun toString(): String = "GeneratedJsonAdapter(" + "SignUpResponse" + ")"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SignUpResponse {
        var token: kotlin.String? = null
        var user: SignUpResponse.AuthUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "token": null fails at once with unexpectedNull instead of waiting for the
                // missing-property check.
                0 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token", reader)
                1 ->
                    user =
                        authUserAdapter.fromJson(reader) ?: throw unexpectedNull("user", "user", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops both halves of an unknown entry,
                    // keeping the reader lined up on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignUpResponse(
            token = token ?: throw missingProperty("token", "token", reader),
            user = user ?: throw missingProperty("user", "user", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SignUpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("user")
        authUserAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
