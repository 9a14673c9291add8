/*
 * Converts the canceledBy object of an appointment, a JSON object holding a single required
 * cancelBy string, to and from CanceledBy.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartCheckoutResponse_Item_AppointmentResponse_CanceledByJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartCheckoutResponse.Item.AppointmentResponse.CanceledBy>() {
    val options: JsonReader.Options =
        JsonReader.Options.of("cancelBy")

    val cancelByAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "cancelBy",
        )

    /**
     * Unknown names are skipped. A null cancelBy throws unexpectedNull while reading, and an
     * absent one throws missingProperty once the object is closed, so every result carries a
     * non-null string.
     */
    override fun fromJson(reader: JsonReader): CartCheckoutResponse.Item.AppointmentResponse.CanceledBy {
        reader.beginObject()
        var cancelBy: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated cancelBy key keeps its last non-null value.
                    cancelBy = cancelByAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cancelBy", "cancelBy", reader)
                }
            }
        }
        reader.endObject()
        return CartCheckoutResponse.Item.AppointmentResponse.CanceledBy(
            cancelBy =
                cancelBy ?: throw Util.missingProperty(
                    "cancelBy",
                    "cancelBy",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CartCheckoutResponse.Item.AppointmentResponse.CanceledBy?,
    ) {
        // A null value throws here; a caller that needs JSON null must wrap this adapter with
        // nullSafe().
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("cancelBy")
        cancelByAdapter.toJson(writer, value.cancelBy)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartCheckoutResponse.Item.AppointmentResponse.CanceledBy)"
}
