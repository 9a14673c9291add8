/*
 * Reads and writes ShopResponse.Settings as a JSON object with one optional boolean key,
 * groupAppointmentsEnabled. Unlike required fields elsewhere in this package, an absent or null
 * flag is not an error. Either case yields Settings whose flag is null, and keys other than this
 * one are skipped.
 */
package com.privovik.squire.data.features.shops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

internal class ShopResponse_SettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShopResponse.Settings>() {
    private val options: Options = Options.of("groupAppointmentsEnabled")

    /**
     * Uses the boxed Boolean class so that the adapter's type admits null for the optional flag.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "groupAppointmentsEnabled",
    )

    override fun toString(): String = "GeneratedJsonAdapter(ShopResponse.Settings)"

    override fun fromJson(reader: JsonReader): ShopResponse.Settings {
        var groupAppointmentsEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null leaves the flag null, the same as an
                // absent key.
                0 -> groupAppointmentsEnabled = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards nested objects or arrays under an unknown key,
                    // keeping the reader aligned for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ShopResponse.Settings(
            groupAppointmentsEnabled = groupAppointmentsEnabled,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShopResponse.Settings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is written even when the flag is null. The value written is whatever
        // booleanAdapter produces for it.
        writer.name("groupAppointmentsEnabled")
        booleanAdapter.toJson(writer, value_.groupAppointmentsEnabled)
        writer.endObject()
    }
}
