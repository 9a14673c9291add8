/*
 * Converts a waiting-list entry between JSON and ShopResponse.WaitingList. Both "id" (a string)
 * and "enabled" (a boolean) are required. Two adapters from the Moshi instance handle the fields,
 * and the Options indexes select which one to use in the read loop. A JSON null fails as soon as
 * it is read, while a missing key fails only once the object has ended.
 */
package com.privovik.squire.data.features.shops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

internal class ShopResponse_WaitingListJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopResponse.WaitingList>() {
    /**
     * Index 0 is "id" and index 1 is "enabled". This order must match the branches in fromJson.
     */
    private val options: Options = Options.of("id", "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * Uses the primitive Boolean class, unlike the boxed class used for the optional flag in
     * Settings.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "enabled",
    )

    override fun toString(): String = "GeneratedJsonAdapter(ShopResponse.WaitingList)"

    override fun fromJson(reader: JsonReader): ShopResponse.WaitingList {
        var id: String? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                // The elvis check rejects null even though the adapter's declared type is
                // non-null.
                1 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "enabled",
                    "enabled",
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
        // Each missing key is checked in argument order, so an object lacking both reports "id"
        // first.
        return ShopResponse.WaitingList(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopResponse.WaitingList?) {
        // Null input throws at once. Callers must use nullSafe() to serialize a nullable
        // WaitingList.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
