/*
 * Maps CartRequest.ServiceIdRequest, whose serviceId property travels under the JSON key id, to
 * and from a one-key JSON object.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CartRequest_ServiceIdRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartRequest.ServiceIdRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "serviceId")

    override fun toString(): String = "GeneratedJsonAdapter(${"CartRequest.ServiceIdRequest"})"

    override fun fromJson(reader: JsonReader): CartRequest.ServiceIdRequest {
        var serviceId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name both the property (serviceId) and the JSON key (id); a JSON
                // null fails here, and a missing key fails after the loop.
                0 -> serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
                        "id", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No defaults apply, so the constructor is called directly once id is known to be present;
        // unknown keys were skipped above.
        return CartRequest.ServiceIdRequest(
                serviceId = serviceId ?: throw Util.missingProperty("serviceId", "id", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: CartRequest.ServiceIdRequest?) {
        // Null values are rejected; wrap with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.serviceId)
        writer.endObject()
    }
}
