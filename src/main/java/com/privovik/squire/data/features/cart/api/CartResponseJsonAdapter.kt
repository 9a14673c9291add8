/*
 * Converts CartResponse to and from a JSON object with twelve keys. Nested values such as items,
 * adjustments, payments, breakdown, bookingInfo, tips and shop go to adapters resolved from Moshi
 * when this adapter is built. fromJson collects each value into a nullable local and rejects JSON
 * null for every key except bookingInfo. After the object ends, it throws for any required key
 * that never appeared. No property uses a default, so the constructor is called directly without a
 * presence mask, and toJson writes the same twelve keys in the order of the options list.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.squire.data.features.shops.ShopResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Currency

internal class CartResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartResponse>() {
    /**
     * Indexes 0 to 11 follow this order in the when of fromJson; index 8 is totalBeforeDiscount
     * and 10 is tips, and their locals carry other names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "currency", "shopId",
            "items", "adjustments", "payments", "taxAmount",  "breakdown", "totalBeforeDiscount",
        "bookingInfo", "tips", "shop")

    /**
     * Reused for both id and shopId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val currencyAdapter: JsonAdapter<Currency> = moshi.adapter(Currency::class.java,
            emptySet(), "currency")

    /**
     * List adapters are built from parameterized types so that Moshi resolves the element adapter
     * for Item, Adjustment and Payment.
     */
    private val listOfItemAdapter: JsonAdapter<List<CartResponse.Item>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CartResponse.Item::class.java), emptySet(), "items")

    private val listOfAdjustmentAdapter: JsonAdapter<List<CartResponse.Adjustment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    CartResponse.Adjustment::class.java), emptySet(), "adjustments")

    private val listOfPaymentAdapter: JsonAdapter<List<CartResponse.Payment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    CartResponse.Payment::class.java), emptySet(), "payments")

    /**
     * Reused for both taxAmount and totalBeforeDiscount.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "taxAmount")

    private val breakdownAdapter: JsonAdapter<CartResponse.Breakdown> =
            moshi.adapter(CartResponse.Breakdown::class.java, emptySet(), "breakdown")

    /**
     * Declared nullable because bookingInfo is the one key that may be null or missing, in which
     * case it stays null.
     */
    private val bookingInfoAdapter: JsonAdapter<CartResponse.BookingInfo?> =
        moshi.adapter(CartResponse.BookingInfo::class.java, emptySet(), "bookingInfo")

    private val barberTipsInfoAdapter: JsonAdapter<List<CartResponse.BarberTipsInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CartResponse.BarberTipsInfo::class.java), emptySet(), "tips")

    /**
     * Nested shop values go through the ShopResponse adapter, which is looked up once here.
     */
    private val shopResponseAdapter: JsonAdapter<ShopResponse> =
            moshi.adapter(ShopResponse::class.java, emptySet(), "shop")

    override fun toString(): String = "GeneratedJsonAdapter(${"CartResponse"})"

    /**
     * Every local starts as null so that the checks after the loop can tell which keys never
     * appeared.
     */
    override fun fromJson(reader: JsonReader): CartResponse {
        var id: String? = null
        var currency: Currency? = null
        var shopId: String? = null
        var items: List<CartResponse.Item>? = null
        var adjustments: List<CartResponse.Adjustment>? = null
        var payments: List<CartResponse.Payment>? = null
        var taxAmount: Long? = null
        var breakdown: CartResponse.Breakdown? = null
        // Holds the totalBeforeDiscount value read at index 8.
        var total: Long? = null
        var bookingInfo: CartResponse.BookingInfo? = null
        // Holds the tips list read at index 10.
        var barbersTipsInfo: List<CartResponse.BarberTipsInfo>? = null
        var shop: ShopResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)

                1 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                        "currency", reader)

                2 -> shopId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shopId",
                        "shopId", reader)

                3 -> items = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)

                4 -> adjustments = listOfAdjustmentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("adjustments", "adjustments", reader)

                5 -> payments = listOfPaymentAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payments", "payments", reader)

                6 -> taxAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxAmount",
                        "taxAmount", reader)

                7 -> breakdown = breakdownAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("breakdown", "breakdown", reader)

                // Error messages use the JSON key totalBeforeDiscount, even though the local is
                // named total.
                8 -> total = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("totalBeforeDiscount",
                            "totalBeforeDiscount",
                            reader)
                // No null check, so a JSON null and an absent key both leave bookingInfo null.
                9 -> bookingInfo = bookingInfoAdapter.fromJson(reader)
                10 -> barbersTipsInfo =
                    barberTipsInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tips",
                        "tips", reader)

                11 -> shop = shopResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("shop", "shop", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key, so extra fields from the server are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required value is checked here rather than in the loop, so a missing key is
        // reported only after the whole object has been consumed; with duplicate keys, the last
        // value read wins.
        return CartResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
                items = items ?: throw Util.missingProperty("items", "items", reader),
                adjustments = adjustments ?:
                        throw Util.missingProperty("adjustments", "adjustments", reader),
                payments = payments ?: throw Util.missingProperty("payments", "payments", reader),
                taxAmount = taxAmount ?: throw Util.missingProperty("taxAmount", "taxAmount", reader),
                breakdown = breakdown ?: throw Util.missingProperty("breakdown", "breakdown", reader),
                totalBeforeDiscount = total ?:
                        throw Util.missingProperty("totalBeforeDiscount", "totalBeforeDiscount", reader),
            bookingInfo = bookingInfo,
            tips = barbersTipsInfo ?: throw Util.missingProperty("tips", "tips", reader),
                shop = shop ?: throw Util.missingProperty("shop", "shop", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: CartResponse?) {
        // Null values are rejected; callers that want JSON null need nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys follow the options order, and all twelve are written on every call.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("currency")
        currencyAdapter.toJson(writer, value.currency)
        writer.name("shopId")
        stringAdapter.toJson(writer, value.shopId)
        writer.name("items")
        listOfItemAdapter.toJson(writer, value.items)
        writer.name("adjustments")
        listOfAdjustmentAdapter.toJson(writer, value.adjustments)
        writer.name("payments")
        listOfPaymentAdapter.toJson(writer, value.payments)
        writer.name("taxAmount")
        longAdapter.toJson(writer, value.taxAmount)
        writer.name("breakdown")
        breakdownAdapter.toJson(writer, value.breakdown)
        writer.name("totalBeforeDiscount")
        longAdapter.toJson(writer, value.totalBeforeDiscount)
        // bookingInfo is named even when its value is null, and bookingInfoAdapter then receives
        // that null.
        writer.name("bookingInfo")
        bookingInfoAdapter.toJson(writer, value.bookingInfo)
        writer.name("tips")
        barberTipsInfoAdapter.toJson(writer, value.tips)
        writer.name("shop")
        shopResponseAdapter.toJson(writer, value.shop)
        writer.endObject()
    }
}
