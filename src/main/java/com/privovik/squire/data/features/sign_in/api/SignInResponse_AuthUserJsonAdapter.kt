/*
 * Reads and writes SignInResponse.AuthUser as a JSON object with the keys disabledAt and customer.
 * Only customer is required; disabledAt may be absent or null, and both cases give a null field.
 * Customer and ZonedDateTime values go to adapters that the given Moshi instance must supply when
 * this adapter is constructed.
 */
package com.privovik.squire.data.features.sign_in.api

import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.io.IOException
import java.time.ZonedDateTime

class SignInResponse_AuthUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignInResponse.AuthUser>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("disabledAt", "customer")

    /**
     * This is looked up at construction, so a Moshi instance without a ZonedDateTime adapter fails
     * here, not at parse time.
     */
    private val disabledAtAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "disabledAt")

    private val customerAdapter: JsonAdapter<CustomerResponse> =
        moshi.adapter(CustomerResponse::class.java, emptySet(), "customer")

    override fun toString(): String = "GeneratedJsonAdapter(" + "SignInResponse.AuthUser" + ")"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SignInResponse.AuthUser {
        var disabledAt: ZonedDateTime? = null
        var customer: CustomerResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: both {"disabledAt":null} and an object without the
                // key give disabledAt = null.
                0 -> disabledAt = disabledAtAdapter.fromJson(reader)
                1 -> customer = customerAdapter.fromJson(reader) ?: throw unexpectedNull("customer", "customer", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SignInResponse.AuthUser(
            disabledAt = disabledAt,
            customer = customer ?: throw missingProperty("customer", "customer", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SignInResponse.AuthUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disabledAt")
        // A null disabledAt is still handed to its adapter after the name is written, so how it
        // appears in the output depends on that adapter and on the writer's null handling.
        disabledAtAdapter.toJson(writer, value_.disabledAt)
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customer)
        writer.endObject()
    }
}
