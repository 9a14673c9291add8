/*
 * Converts ProfileStateResponse to and from JSON, with one Moshi adapter per field created when
 * this adapter is built. fromJson walks the object, collects code, missingFields and customer into
 * locals, skips unknown keys, and builds the response after endObject. code and missingFields must
 * be present and non-null, while customer may be null or left out.
 */
package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

public class ProfileStateResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProfileStateResponse>() {
    /**
     * Positions 0 to 2 here are the branch numbers used in fromJson below.
     */
    private val options: Options = Options.of("code", "missingFields",
            "customer")
    private val codeAdapter: JsonAdapter<ProfileStateResponse.Code> = moshi.adapter(ProfileStateResponse.Code::class.java,
            emptySet(), "code")

    private val missingFieldsAdapter: JsonAdapter<List<ProfileStateResponse.MissingField>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProfileStateResponse.MissingField::class.java),
                    emptySet(), "missingFields")

    private val customerAdapter: JsonAdapter<CustomerResponse> = moshi.adapter(CustomerResponse::class.java,
            emptySet(), "customer")

    public override fun fromJson(reader: JsonReader): ProfileStateResponse {
        var code: ProfileStateResponse.Code? = null
        var missingFields: List<ProfileStateResponse.MissingField>? = null
        var customer: CustomerResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                            reader)
                }

                1 -> {
                    // An empty array gives an empty list; only a JSON null is rejected.
                    missingFields = missingFieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "missingFields", "missingFields", reader)
                }

                // customer is nullable in the constructor, so a JSON null is stored as is and a
                // missing key leaves it null.
                2 -> customer = customerAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // missingProperty fires only for a key never seen, because an explicit null has already
        // thrown inside the loop.
        return ProfileStateResponse(code ?: throw Util.missingProperty("code", "code", reader),
                missingFields ?: throw Util.missingProperty("missingFields", "missingFields", reader), customer)
    }

    public override fun toJson(writer: JsonWriter, value: ProfileStateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)

        writer.name("missingFields")
        missingFieldsAdapter.toJson(writer, value.missingFields)

        writer.name("customer")
        // customer is handed to its adapter even when it is null, so what gets written then
        // depends on that adapter.
        customerAdapter.toJson(writer, value.customer)

        writer.endObject()
    }

    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(ProfileStateResponse)")
    }
}
