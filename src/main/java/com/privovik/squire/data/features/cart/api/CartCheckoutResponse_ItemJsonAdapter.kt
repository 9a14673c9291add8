/*
 * Converts a checkout cart Item between JSON and its Kotlin form using Moshi. fromJson reads ten
 * known keys into nullable locals, skips any others, and calls the Item constructor directly, with
 * no default-argument path. referenceId, barber, customer and appointment may be null or absent.
 * id, subItems and the four amounts must be present and non-null. toJson writes all ten properties
 * in the same order as the options, and the nested objects and sub-item list go through the
 * adapters Moshi supplies for their types.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.squire.data.features.cart.api.CartCheckoutResponse.Item
import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

internal class CartCheckoutResponse_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
    /**
     * The position of each name is the index selectName returns and the when branch it selects, so
     * reordering this list without reordering the branches would assign values to the wrong
     * fields.
     */
    private val options = Options.of(
        "id",
        "referenceId",
        "barber",
        "customer",
        "appointment",
        "subItems",
        "discountAmount",
        "promoAmount",
        "taxAmount",
        "tipAmount"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * Typed as nullable, so a null from this adapter is stored as it is instead of raising an
     * error; the barber, customer and appointment adapters work the same way.
     */
    private val referenceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "referenceId")
    private val barberAdapter: JsonAdapter<Item.BarberResponse?> = moshi.adapter(Item.BarberResponse::class.java, emptySet(), "barber")
    private val customerAdapter: JsonAdapter<CustomerResponse?> = moshi.adapter(CustomerResponse::class.java, emptySet(), "customer")
    private val appointmentAdapter: JsonAdapter<Item.AppointmentResponse?> = moshi.adapter(Item.AppointmentResponse::class.java, emptySet(), "appointment")
    private val subItemsAdapter: JsonAdapter<List<Item.SubItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, Item.SubItem::class.java), emptySet(), "subItems")
    /**
     * One Long adapter serves discountAmount, promoAmount, taxAmount and tipAmount because they
     * share a type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "discountAmount")

    override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(CartCheckoutResponse.Item)") }

    override fun fromJson(reader: JsonReader): Item {
        reader.beginObject()

        var id: String? = null
        var referenceId: String? = null
        var barber: Item.BarberResponse? = null
        var customer: CustomerResponse? = null
        var appointment: Item.AppointmentResponse? = null
        var subItems: List<Item.SubItem>? = null
        var discountAmount: Long? = null
        var promoAmount: Long? = null
        var taxAmount: Long? = null
        var tipAmount: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // There is no null check here: a JSON null and an absent key both leave
                // referenceId null, and the same holds for the three fields below.
                1 -> referenceId = referenceIdAdapter.fromJson(reader)
                2 -> barber = barberAdapter.fromJson(reader)
                3 -> customer = customerAdapter.fromJson(reader)
                4 -> appointment = appointmentAdapter.fromJson(reader)
                // For required fields a JSON null throws here, while an absent key throws
                // missingProperty after endObject; a repeated key keeps its last value.
                5 -> subItems = subItemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subItems", "subItems", reader)
                6 -> discountAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountAmount", "discountAmount", reader)
                7 -> promoAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoAmount", "promoAmount", reader)
                8 -> taxAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxAmount", "taxAmount", reader)
                9 -> tipAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipAmount", "tipAmount", reader)
            }
        }

        reader.endObject()
        // Required fields are checked in argument order, so the first missing one is the one
        // reported. For example, if both id and subItems are absent, the error names id.
        return Item(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            referenceId = referenceId,
            barber = barber,
            customer = customer,
            appointment = appointment,
            subItems = subItems ?: throw Util.missingProperty("subItems", "subItems", reader),
            discountAmount = discountAmount ?: throw Util.missingProperty("discountAmount", "discountAmount", reader),
            promoAmount = promoAmount ?: throw Util.missingProperty("promoAmount", "promoAmount", reader),
            taxAmount = taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
            tipAmount = tipAmount ?: throw Util.missingProperty("tipAmount", "tipAmount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Item?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("referenceId")
        // Null values are passed to their adapters like any other value; no key is skipped here.
        referenceIdAdapter.toJson(writer, value.referenceId)
        writer.name("barber")
        barberAdapter.toJson(writer, value.barber)
        writer.name("customer")
        customerAdapter.toJson(writer, value.customer)
        writer.name("appointment")
        appointmentAdapter.toJson(writer, value.appointment)
        writer.name("subItems")
        subItemsAdapter.toJson(writer, value.subItems)
        writer.name("discountAmount")
        longAdapter.toJson(writer, value.discountAmount)
        writer.name("promoAmount")
        longAdapter.toJson(writer, value.promoAmount)
        writer.name("taxAmount")
        longAdapter.toJson(writer, value.taxAmount)
        writer.name("tipAmount")
        longAdapter.toJson(writer, value.tipAmount)
        writer.endObject()
    }
}
