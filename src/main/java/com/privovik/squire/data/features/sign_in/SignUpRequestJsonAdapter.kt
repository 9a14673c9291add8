/*
 * Converts SignUpRequest to and from a JSON object with the keys user, firstName, lastName, phone
 * and email. fromJson walks the object once and matches each key against the options table. It
 * hands the nested user object to Moshi's adapter for SignupUser and the four text fields to one
 * shared String adapter. toJson writes the same five keys, in that fixed order, through those same
 * adapters. A null result for any field, or any of the five keys missing, ends reading with an
 * exception, while unknown keys are skipped.
 */
package com.privovik.squire.data.features.sign_in

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class SignUpRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpRequest>() {
    /**
     * The position of each name is the index selectName returns, and the when in fromJson branches
     * on it, so reordering these names means reordering those branches.
     */
    private val options: Options = Options.of("user", "firstName", "lastName", "phone", "email")

    /**
     * Looked up once, from the Moshi instance passed in, and reused for every call; the trailing
     * name only labels lookup errors.
     */
    private val userAdapter: JsonAdapter<SignUpRequest.SignupUser> =
        moshi.adapter(SignUpRequest.SignupUser::class.java, emptySet(), "user")

    /**
     * One String adapter serves all four text fields, so a change to it affects firstName,
     * lastName, phone and email alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): SignUpRequest {
        reader.beginObject()
        var user: SignUpRequest.SignupUser? = null
        var firstName: String? = null
        var lastName: String? = null
        var phone: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value, so
            // two phone entries keep the second.
            when (reader.selectName(options)) {
                0 -> user =
                    userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "user",
                        "user",
                        reader,
                    )

                1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "firstName",
                    "firstName",
                    reader,
                )

                2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastName",
                    "lastName",
                    reader,
                )

                3 -> phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phone",
                    "phone",
                    reader,
                )

                4 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email",
                    "email",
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
        // Presence is checked only after endObject, so an object lacking email but holding every
        // other key still fails here, naming email.
        return SignUpRequest(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
            lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
            phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
            email = email ?: throw Util.missingProperty("email", "email", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SignUpRequest?,
    ) {
        // Refuses null rather than writing a bare JSON null; callers needing nulls wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    /**
     * 35 is the exact length of the label built below, 21 characters of prefix plus 13 for the
     * type name plus the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SignUpRequest").append(')')
    }
}
