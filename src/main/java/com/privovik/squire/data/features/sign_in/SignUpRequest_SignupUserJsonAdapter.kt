/*
 * Converts SignupUser to and from a JSON object with username and password, both required text,
 * and kind, an Int. fromJson records in a bit mask whether kind appeared. If it did, the primary
 * constructor is called directly. If not, a Kotlin default-arguments constructor found by
 * reflection is called with the mask, so the class's own default supplies kind. That constructor
 * is cached in constructorRef after its first lookup, and toJson writes all three keys on every
 * call.
 */
package com.privovik.squire.data.features.sign_in

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

internal class SignUpRequest_SignupUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpRequest.SignupUser>() {
    /**
     * Indexes 0, 1 and 2 here match the username, password and kind branches in fromJson.
     */
    private val options: Options = Options.of("username", "password", "kind")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "username")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "kind")

    /**
     * Volatile so a constructor cached by one thread is visible to others; two threads racing on
     * the first lookup only repeat the same reflective call.
     */
    @Volatile
    private var constructorRef: Constructor<SignUpRequest.SignupUser>? = null

    override fun fromJson(reader: JsonReader): SignUpRequest.SignupUser {
        // 0 is only a placeholder for the int argument; when kind is absent, the mask tells the
        // defaults constructor to replace it.
        var kind: Int? = 0
        reader.beginObject()
        // Bit 2 is cleared once "kind" has been read.
        var mask = -1
        var username: String? = null
        var password: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "username",
                        "username",
                        reader,
                    )

                1 -> password =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "password",
                        "password",
                        reader,
                    )

                2 -> {
                    kind =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "kind",
                            "kind",
                            reader,
                        )
                    // 4.inv() has every bit set except bit 2, so -1 and 4.inv() gives -5; reading
                    // kind a second time leaves -5 unchanged.
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 means kind was present, so no default is needed; the cast cannot fail, since kind
        // starts at 0 and only receives non-null values.
        if (mask == -5) {
            return SignUpRequest.SignupUser(
                username = username ?: throw Util.missingProperty("username", "username", reader),
                password = password ?: throw Util.missingProperty("password", "password", reader),
                kind = kind as Int,
            )
        }
        // Not every defaulted value was read, so let the synthetic defaults constructor fill them in.
        val constructor = constructorRef ?: SignUpRequest.SignupUser::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Arguments follow the reflected signature: username, password, kind, the mask, and null
        // for the marker parameter. With mask -1 the bit for kind is set, so the placeholder 0 is
        // ignored. Missing username or password still throws before the constructor runs.
        return constructor.newInstance(
            username ?: throw Util.missingProperty("username", "username", reader),
            password ?: throw Util.missingProperty("password", "password", reader),
            kind,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SignUpRequest.SignupUser?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("kind")
        // kind is always written as a number, even when it came from the class default.
        intAdapter.toJson(writer, value_.kind)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SignUpRequest.SignupUser").append(')')
    }
}
