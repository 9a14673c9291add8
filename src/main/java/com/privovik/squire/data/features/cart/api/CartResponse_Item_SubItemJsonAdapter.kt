/*
 * Converts between JSON objects and CartResponse.Item.SubItem values. fromJson puts each
 * recognized key into a local variable, ignores unknown keys, and builds the SubItem after the
 * object ends. toJson writes all ten fields back in the order of options. The JSON key
 * requiresPrepaid maps to the Kotlin property isPrepaidOnly in both directions, which is why its
 * error messages carry two names. Every field except referenceId and description is required and
 * non-null, so a missing key or an explicit null for any of them stops decoding with an exception.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.squire.data.features.services.api.ShopServiceResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("MemberVisibilityCanBePrivate")
internal class CartResponse_Item_SubItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartResponse.Item.SubItem>() {
    /**
     * The reader must be at the start of an object. Keys may arrive in any order, and a repeated
     * key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): CartResponse.Item.SubItem {
        var id: String? = null
        var referenceId: String? = null
        var name: String? = null
        var type: String? = null
        var duration: Int? = null
        var order: Int? = null
        var cost: Long? = null
        var requiresPrepaid: Boolean? = null
        var description: String? = null
        var rangeDisplayPrice: ShopServiceResponse.Range? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options list. For example, the key "cost" is entry 6, so its
            // value lands in the costAdapter branch.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> referenceId = referenceIdAdapter.fromJson(reader)
                2 -> {
                    name = idAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    // id, name and type are all decoded through idAdapter, the shared non-null
                    // String adapter.
                    type = idAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                4 -> {
                    // duration and order share intAdapter. A JSON number with a fraction, or one
                    // outside the Int range, makes the Int adapter throw rather than truncate the
                    // value.
                    duration = intAdapter.fromJson(reader)
                    if (duration == null) throw Util.unexpectedNull("duration", "duration", reader)
                }
                5 -> {
                    order = intAdapter.fromJson(reader)
                    if (order == null) throw Util.unexpectedNull("order", "order", reader)
                }
                6 -> {
                    cost = costAdapter.fromJson(reader)
                    if (cost == null) throw Util.unexpectedNull("cost", "cost", reader)
                }
                7 -> {
                    requiresPrepaid = booleanAdapter.fromJson(reader)
                    // unexpectedNull takes the Kotlin property name first and the JSON key second,
                    // so this message reports isPrepaidOnly alongside requiresPrepaid.
                    if (requiresPrepaid == null) throw Util.unexpectedNull("isPrepaidOnly",
                        "requiresPrepaid", reader)
                }
                // description reuses referenceIdAdapter, the nullable String adapter, so
                // description may be null or absent.
                8 -> description = referenceIdAdapter.fromJson(reader)
                9 -> {
                    rangeDisplayPrice = rangeDisplayPriceAdapter.fromJson(reader)
                    if (rangeDisplayPrice == null) throw Util.unexpectedNull("rangeDisplayPrice",
                        "rangeDisplayPrice", reader)
                }
                -1 -> {
                    // Any key not in options is skipped together with its entire value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null means its key never appeared, which gives a
        // missing-property error instead of an unexpected-null one.
        return CartResponse.Item.SubItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            referenceId = referenceId,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            order = order ?: throw Util.missingProperty("order", "order", reader),
            cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
            isPrepaidOnly = requiresPrepaid ?: throw Util.missingProperty("isPrepaidOnly", "requiresPrepaid",
                reader),
            description = description,
            rangeDisplayPrice = rangeDisplayPrice ?: throw Util.missingProperty("rangeDisplayPrice",
                "rangeDisplayPrice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CartResponse.Item.SubItem?) {
        when (value) {
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("id")
                idAdapter.toJson(writer, value.id)
                writer.name("referenceId")
                referenceIdAdapter.toJson(writer, value.referenceId)
                writer.name("name")
                idAdapter.toJson(writer, value.name)
                writer.name("type")
                idAdapter.toJson(writer, value.type)
                writer.name("duration")
                intAdapter.toJson(writer, value.duration)
                writer.name("order")
                intAdapter.toJson(writer, value.order)
                writer.name("cost")
                costAdapter.toJson(writer, value.cost)
                writer.name("requiresPrepaid")
                // The property isPrepaidOnly is written back under the JSON key requiresPrepaid,
                // so the output can be read again by fromJson.
                booleanAdapter.toJson(writer, value.isPrepaidOnly)
                writer.name("description")
                referenceIdAdapter.toJson(writer, value.description)
                writer.name("rangeDisplayPrice")
                rangeDisplayPriceAdapter.toJson(writer, value.rangeDisplayPrice)
                writer.endObject()
            }
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CartResponse.Item.SubItem"})"

    /**
     * The position of each entry is the index matched in fromJson and must stay in line with its
     * when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "referenceId",
        "name",
        "type",
        "duration",
        "order",
        "cost",
        "requiresPrepaid",
        "description",
        "rangeDisplayPrice",
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val referenceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "referenceId")

    /**
     * Resolved once and used for both duration and order.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "duration")

    private val costAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "cost")

    /**
     * This is the primitive boolean adapter, so JSON null is not accepted for requiresPrepaid.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isPrepaidOnly")

    /**
     * Range comes from the services API package. A null value for this field is rejected in
     * fromJson.
     */
    private val rangeDisplayPriceAdapter: JsonAdapter<ShopServiceResponse.Range> =
        moshi.adapter(ShopServiceResponse.Range::class.java, emptySet(), "rangeDisplayPrice")
}
