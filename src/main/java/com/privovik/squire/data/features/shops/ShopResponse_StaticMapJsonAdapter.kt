/*
 * Converts a static map entry between JSON and ShopResponse.StaticMap, whose only field is a
 * required string "url". fromJson walks the object's keys and skips any it does not know. It then
 * builds the value only if a non-null url was seen. toJson writes the single key back through the
 * same string adapter.
 */
package com.privovik.squire.data.features.shops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

internal class ShopResponse_StaticMapJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopResponse.StaticMap>() {
    /**
     * There is one name, so selectName returns 0 for "url" and -1 for anything else.
     */
    private val options: Options = Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "url",
    )

    override fun toString(): String = "GeneratedJsonAdapter(ShopResponse.StaticMap)"

    override fun fromJson(reader: JsonReader): ShopResponse.StaticMap {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "url" fails immediately, naming the key in the error. This is a
                // different failure from the key being absent.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so an object without "url", such as {}, is read completely before
        // failing with a missing-property error.
        return ShopResponse.StaticMap(
            url = url ?: throw Util.missingProperty("url", "url", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopResponse.StaticMap?) {
        // Only non-null values are accepted. Wrap this adapter with nullSafe() to write a nullable
        // StaticMap.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
