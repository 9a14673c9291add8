/*
 * Converts a shop location between a JSON object and ShopResponse.Location using Moshi's streaming
 * reader and writer. Key names are matched against a fixed Options table, whose indexes drive the
 * read loop. Each field is handed to an adapter taken once from the Moshi instance at
 * construction. Reading requires "type" but accepts a missing or null "coordinates". Writing
 * always emits both names.
 */
package com.privovik.squire.data.features.shops

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

internal class ShopResponse_LocationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopResponse.Location>() {
    /**
     * Order matters: selectName returns 0 for "type" and 1 for "coordinates", matching the
     * branches in fromJson.
     */
    private val options: Options = Options.of("type", "coordinates")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "type",
    )

    /**
     * The element type is the boxed Double class, because a parameterized List type needs an
     * object type argument.
     */
    private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
        moshi.adapter<List<Double>>(
            Types.newParameterizedType(
                List::class.java,
                Double::class.javaObjectType,
            ),
            emptySet(),
            "coordinates",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ShopResponse.Location)"

    override fun fromJson(reader: JsonReader): ShopResponse.Location {
        var type: String? = null
        var coordinates: List<Double>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "type" fails here rather than leaving the variable
                // unset for the later missing-property check.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                // A null here is kept, so a JSON null and an absent key both give a Location with
                // null coordinates.
                1 -> coordinates = listOfDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The check for a missing "type" runs only after the whole object is consumed. If a key
        // repeats, the last value read wins, because each branch simply overwrites its variable.
        reader.endObject()
        return ShopResponse.Location(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            coordinates = coordinates
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopResponse.Location?) {
        // Null input is rejected. Callers that need to write a nullable Location must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("coordinates")
        listOfDoubleAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }
}
