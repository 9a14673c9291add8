/*
 * Converts ShopWithoutAddressResponse.Location, which holds a type string and an optional
 * coordinates list of numbers, to and from a JSON object with Moshi. Neither property has a
 * constructor default, so fromJson calls the constructor directly, with no mask and no reflection.
 */
package com.privovik.squire.data.features.shops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ShopWithoutAddressResponse_LocationJsonAdapter(moshi: Moshi) :
        JsonAdapter<ShopWithoutAddressResponse.Location>() {
    private val options: Options = Options.of("type", "coordinates")

    private val typeAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The list elements are boxed Double, so the list adapter delegates each element to Moshi's
     * Double adapter.
     */
    private val coordinatesAdapter: JsonAdapter<List<Double>?> =
            moshi.adapter(newParameterizedType(MutableList::class.java,
                    Double::class.javaObjectType), emptySet(), "coordinates")

    override fun fromJson(reader: JsonReader): ShopWithoutAddressResponse.Location {
        reader.beginObject()
        var type: String? = null
        var coordinates: List<Double>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // type is required: a JSON null throws here, while a missing key throws after the
                // loop.
                0 -> type = typeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type", "type", reader)

                // coordinates may be absent or null, and either case leaves it null; the number of
                // elements is not checked.
                1 -> coordinates = coordinatesAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The let block runs only when type was read. Otherwise the elvis operator throws
        // missingProperty, reporting type under both its property name and its JSON name.
        return type?.let { ShopWithoutAddressResponse.Location(it, coordinates) }
                ?: throw missingProperty("type", "type", reader)
    }

    /**
     * Writes type and then coordinates. A null coordinates list is emitted or dropped according to
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter,
                        value_: ShopWithoutAddressResponse.Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value_.coordinates)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append(
                "GeneratedJsonAdapter(ShopWithoutAddressResponse.Location)")
    }
}
