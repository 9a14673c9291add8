/*
 * Converts one tax entry of a service between JSON and Tax, a three-field object of id, name and
 * addToPrice, all required. fromJson rejects nulls as they are read and absent keys after the
 * object closes, and toJson writes the three names back in order.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CartCheckoutResponse_Item_AppointmentResponse_Service_TaxJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartCheckoutResponse.Item.AppointmentResponse.Service.Tax>() {
    val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "addToPrice")

    /**
     * Shared by id and name, both non-null strings.
     */
    val idAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Requested for the primitive boolean type, so addToPrice is read as a JSON boolean.
     */
    val addToPriceAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "addToPrice",
        )

    /**
     * Unknown names are skipped together with their values, repeated names keep their last value,
     * and a null in any of the three fields throws unexpectedNull at once.
     */
    override fun fromJson(reader: JsonReader): CartCheckoutResponse.Item.AppointmentResponse.Service.Tax {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var addToPrice: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    addToPrice = addToPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "addToPrice", "addToPrice",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // With id absent and name present, construction stops at taxId with missingProperty naming
        // id; name and addToPrice are only checked if id passes.
        return CartCheckoutResponse.Item.AppointmentResponse.Service.Tax(
            taxId = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            addToPrice = addToPrice ?: throw Util.missingProperty("addToPrice", "addToPrice", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CartCheckoutResponse.Item.AppointmentResponse.Service.Tax?,
    ) {
        // A null value throws instead of writing JSON null.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("id")
        // taxId is written under id, the name fromJson maps back to it.
        idAdapter.toJson(writer, value.taxId)
        writer.name("name")
        idAdapter.toJson(writer, value.name)
        writer.name("addToPrice")
        addToPriceAdapter.toJson(writer, value.addToPrice)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartCheckoutResponse.Item.AppointmentResponse.Service.Tax)"
}
