/*
 * Converts SignUpResponse.AuthUser to and from a JSON object whose single required key is
 * customer, and skips any other key. The customer value is passed to the CustomerResponse adapter
 * from the supplied Moshi instance, which is looked up once at construction.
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

class SignUpResponse_AuthUserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpResponse.AuthUser>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("customer")

    private val customerAdapter: JsonAdapter<CustomerResponse> =
        moshi.adapter(CustomerResponse::class.java, emptySet(), "customer")

    override fun toString(): String = "GeneratedJsonAdapter(" + "SignUpResponse.AuthUser" + ")"

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SignUpResponse.AuthUser {
        var customer: CustomerResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // With a single option, selectName yields only 0 or -1, and a null customer throws
                // unexpectedNull at once.
                0 -> customer = customerAdapter.fromJson(reader) ?: throw unexpectedNull("customer", "customer", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both {} and an object holding only unknown keys end here with missingProperty for
        // customer.
        return SignUpResponse.AuthUser(
            customer = customer ?: throw missingProperty("customer", "customer", reader),
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: SignUpResponse.AuthUser?) {
        // A null value is rejected outright; callers that need null output must wrap this adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer")
        customerAdapter.toJson(writer, value_.customer)
        writer.endObject()
    }
}
