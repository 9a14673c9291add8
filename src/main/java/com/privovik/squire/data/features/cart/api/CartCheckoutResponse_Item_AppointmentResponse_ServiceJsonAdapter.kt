/*
 * Converts one service entry of an appointment between JSON and Service. fromJson matches each
 * name against options, reads it with one of five delegate adapters and builds the object once the
 * closing brace is reached. toJson writes the nine names back in the same order. There is no
 * defaults handling: every other field must be present, and only referenceId and desc may be null
 * or absent.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Duration

class CartCheckoutResponse_Item_AppointmentResponse_ServiceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartCheckoutResponse.Item.AppointmentResponse.Service>() {
    /**
     * The index order here drives the when branches in fromJson. Two JSON names differ from the
     * properties: id fills serviceId and desc fills description.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "referenceId", "name", "cost", "taxAmount",
            "costWithoutTaxes", "duration", "desc", "taxes",
        )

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
     * Shared by referenceId and desc, the two strings allowed to be null.
     */
    val referenceIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "referenceId",
        )

    /**
     * Primitive long adapter shared by cost, taxAmount and costWithoutTaxes.
     */
    val costAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "cost",
        )

    /**
     * As in the appointment adapter, this needs a Duration adapter registered with the Moshi
     * instance.
     */
    val durationAdapter: JsonAdapter<Duration> =
        moshi.adapter(
            Duration::class.java,
            emptySet(),
            "duration",
        )

    /**
     * Reads the taxes array element by element through the adapter Moshi supplies for Tax; an
     * empty array gives an empty list, while fromJson rejects a JSON null.
     */
    val taxesAdapter: JsonAdapter<List<CartCheckoutResponse.Item.AppointmentResponse.Service.Tax>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CartCheckoutResponse.Item.AppointmentResponse.Service.Tax::class.java,
            ),
            emptySet(),
            "taxes",
        )

    /**
     * A name repeated in the object keeps its last value. Non-null fields throw unexpectedNull
     * when the JSON value is null, and missingProperty after endObject when the key is absent, so
     * a Service never ends up with a null id, name, amount, duration or tax list.
     */
    override fun fromJson(reader: JsonReader): CartCheckoutResponse.Item.AppointmentResponse.Service {
        reader.beginObject()
        var id: String? = null
        var referenceId: String? = null
        var name: String? = null
        var cost: Long? = null
        var taxAmount: Long? = null
        var costWithoutTaxes: Long? = null
        var duration: Duration? = null
        var description: String? = null
        var taxes: List<CartCheckoutResponse.Item.AppointmentResponse.Service.Tax>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // selectName does not consume an unmatched name, so it is skipped explicitly
                    // before its value.
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    referenceId = referenceIdAdapter.fromJson(reader)
                }

                2 -> {
                    // name reuses the String adapter built for id, so it gets the same non-null
                    // check.
                    name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                3 -> {
                    cost = costAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
                }

                4 -> {
                    taxAmount = costAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "taxAmount", "taxAmount",
                        reader,
                    )
                }

                5 -> {
                    costWithoutTaxes =
                        costAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "costWithoutTaxes",
                            "costWithoutTaxes",
                            reader,
                        )
                }

                6 -> {
                    duration = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                }

                7 -> {
                    // desc is read with the nullable string adapter and may stay null.
                    description = referenceIdAdapter.fromJson(reader)
                }

                8 -> {
                    taxes = taxesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxes", "taxes", reader)
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in parameter order, so with both id and cost absent the error
        // names id.
        return CartCheckoutResponse.Item.AppointmentResponse.Service(
            serviceId = id ?: throw Util.missingProperty("id", "id", reader),
            referenceId = referenceId,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
            taxAmount = taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
            costWithoutTaxes =
                costWithoutTaxes
                    ?: throw Util.missingProperty(
                        "costWithoutTaxes",
                        "costWithoutTaxes",
                        reader,
                    ),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            description = description,
            taxes = taxes ?: throw Util.missingProperty("taxes", "taxes", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CartCheckoutResponse.Item.AppointmentResponse.Service?,
    ) {
        // A null value throws; nullSafe() is needed to write JSON null.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.serviceId)
        writer.name("referenceId")
        // A null referenceId or description is written as null or dropped, according to the
        // writer's serializeNulls setting.
        referenceIdAdapter.toJson(writer, value.referenceId)
        writer.name("name")
        idAdapter.toJson(writer, value.name)
        writer.name("cost")
        costAdapter.toJson(writer, value.cost)
        writer.name("taxAmount")
        costAdapter.toJson(writer, value.taxAmount)
        writer.name("costWithoutTaxes")
        costAdapter.toJson(writer, value.costWithoutTaxes)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        // description goes out as desc, the name fromJson reads it from.
        writer.name("desc")
        referenceIdAdapter.toJson(writer, value.description)
        writer.name("taxes")
        taxesAdapter.toJson(writer, value.taxes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CartCheckoutResponse.Item.AppointmentResponse.Service)"
}
