package com.privovik.squire.data.features.appointments.api

import com.privovik.squire.data.features.customers.api.CustomerResponse
import fm.l_2
import jo.JsonAdapter
import jo.JsonReader
import jo.JsonWriter
import jo.Moshi
import lo.Util
import lu.EmptySet
import sc.Options

public class ProfileStateResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProfileStateResponse>() {
    /**
     * This order fixes the branch indices in fromJson: code is 0, missingFields 1, customer 2.
     */
    private val options: Options = Options.of("code", "missingFields",
            "customer")
    private val codeAdapter: JsonAdapter<ProfileStateResponse.Code> = moshi.adapter(ProfileStateResponse.Code::class.java,
            EmptySet, "code")

    private val missingFieldsAdapter: JsonAdapter<List<ProfileStateResponse.MissingField>> =
            moshi.adapter(l_2.y0(List::class.java, ProfileStateResponse.MissingField::class.java),
                    EmptySet, "missingFields")

    private val customerAdapter: JsonAdapter<CustomerResponse> = moshi.adapter(CustomerResponse::class.java,
            EmptySet, "customer")

    public override fun fromJson(reader: JsonReader): ProfileStateResponse {
        var code: ProfileStateResponse.Code? = null
        var missingFields: List<ProfileStateResponse.MissingField>? = null
        var customer: CustomerResponse? = null
        reader.c()
        while (reader.f()) {
            when (reader.x(options)) {
                -1 -> {
                    reader.E()
                    reader.L()
                }
                0 -> {
                    code = codeAdapter.fromJson(reader) ?: throw Util.j("code", "code",
                            reader)
                }

                1 -> {
                    // An empty missingFields list passes; only a null value throws.
                    missingFields = missingFieldsAdapter.fromJson(reader) ?: throw Util.j(
                            "missingFields", "missingFields", reader)
                }

                // customer is optional: null or absent leaves it null and raises no error.
                2 -> customer = customerAdapter.fromJson(reader)
            }
        }

        reader.e()
        // code and missingFields throw here if their keys never appeared; customer is passed
        // through as read.
        return ProfileStateResponse(code ?: throw Util.e("code", "code", reader),
                missingFields ?: throw Util.e("missingFields", "missingFields", reader), customer)
    }

    public override fun toJson(writer: JsonWriter, value: ProfileStateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.e("code")
        codeAdapter.toJson(writer, value.code)

        writer.e("missingFields")
        missingFieldsAdapter.toJson(writer, value.missingFields)

        writer.e("customer")
        customerAdapter.toJson(writer, value.customer)

        writer.d()
    }

    /**
     * 42 = 21 for the prefix, 20 for the class name, 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(ProfileStateResponse)")
    }
}
