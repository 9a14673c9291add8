/*
 * Converts KeyedErrorMessage to and from a JSON object with the names key and message, handing
 * each string value to an adapter obtained from the supplied Moshi. Reading accepts the names in
 * any order and skips unknown ones. Writing emits key and then message.
 */
package com.privovik.common.trymonad.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeyedErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<KeyedErrorMessage>() {
    /**
     * Indices 0 and 1 match the when branches in fromJson, so keep this order in sync.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "message")

    /**
     * The key adapter may return null for a JSON null, which is kept, while the same null for
     * message is rejected in fromJson.
     */
    private val keyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): KeyedErrorMessage {
        reader.beginObject()
        var key: String? = null
        var message: String? = null
        while (reader.hasNext()) {
            // selectName gives the option index for a known name and -1 otherwise; a repeated name
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> key = keyAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message", "message", reader)
                -1 -> {
                    // Both the name and its value must be skipped so the reader stays positioned
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing message fails only after the whole object is read; e.g. {"key":"a"} throws
        // here, while {"message":"m"} yields key null.
        return KeyedErrorMessage(
            key = key,
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: KeyedErrorMessage?) {
        // Rejects null because this adapter does not handle null on its own.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value_.key)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(KeyedErrorMessage)"
}
