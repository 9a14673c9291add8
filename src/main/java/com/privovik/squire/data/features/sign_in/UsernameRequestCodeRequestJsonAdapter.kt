/*
 * Converts UsernameRequestCodeRequest to and from a JSON object whose only recognized key is
 * username. fromJson reads keys until the object ends, keeps the last username it sees and skips
 * every other key. It throws if username was null or never appeared. toJson writes exactly that
 * one key.
 */
package com.privovik.squire.data.features.sign_in

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class UsernameRequestCodeRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UsernameRequestCodeRequest>() {
    /**
     * Index 0 is username; selectName returns -1 for any other key, and the skip branch consumes
     * both its name and its value.
     */
    private val options: Options = Options.of("username")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

    override fun fromJson(reader: JsonReader): UsernameRequestCodeRequest {
        reader.beginObject()
        var username: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "username",
                        "username",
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
        return UsernameRequestCodeRequest(
            username = username ?: throw Util.missingProperty("username", "username", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UsernameRequestCodeRequest?,
    ) {
        // Null input throws instead of producing JSON null; wrap the adapter with nullSafe() for
        // nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.endObject()
    }

    /**
     * 48 is the exact length of the label: 21 for the prefix, 26 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("UsernameRequestCodeRequest").append(')')
    }
}
