/*
 * Converts between JSON objects and CartResponse.Payment values. fromJson reads keys in any order
 * into locals, skips unknown keys, and builds the Payment after the object closes. type, amount
 * and captured are required, while isApplePay, giftCard and cardInfo may be null or absent. toJson
 * writes the six fields in the order of options, using the same adapters, which are looked up from
 * Moshi once for each adapter instance.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("MemberVisibilityCanBePrivate")
internal class CartResponse_PaymentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartResponse.Payment>() {
    /**
     * The reader must be at the start of an object. If a key repeats, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): CartResponse.Payment {
        var type: CartResponse.Payment.Type? = null
        var amount: Long? = null
        var isApplePay: Boolean? = null
        var captured: Boolean? = null
        var giftCard: CartResponse.GiftCard? = null
        var cardInfo: CartResponse.CardInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // type is decoded by whatever adapter Moshi supplies for Payment.Type, and an
                    // explicit JSON null for it is rejected here.
                    type = typeAdapter.fromJson(reader)
                    if (type == null) throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    amount = amountAdapter.fromJson(reader)
                    if (amount == null) throw Util.unexpectedNull("amount", "amount", reader)
                }
                // isApplePay uses the boxed Boolean adapter, so JSON null is allowed and no check
                // follows.
                2 -> isApplePay = isApplePayAdapter.fromJson(reader)
                3 -> {
                    captured = capturedAdapter.fromJson(reader)
                    if (captured == null) throw Util.unexpectedNull("captured", "captured", reader)
                }
                4 -> giftCard = giftCardAdapter.fromJson(reader)
                5 -> cardInfo = cardInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null was never present in the object, which produces a
        // missing-property error.
        return CartResponse.Payment(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            isApplePay = isApplePay,
            captured = captured ?: throw Util.missingProperty("captured", "captured", reader),
            giftCard = giftCard,
            cardInfo = cardInfo
        )
    }

    override fun toJson(writer: JsonWriter, value: CartResponse.Payment?) {
        when (value) {
            // A null payment cannot be written directly; wrap this adapter with nullSafe() to
            // write JSON null.
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("type")
                typeAdapter.toJson(writer, value.type)
                writer.name("amount")
                amountAdapter.toJson(writer, value.amount)
                writer.name("isApplePay")
                isApplePayAdapter.toJson(writer, value.isApplePay)
                writer.name("captured")
                capturedAdapter.toJson(writer, value.captured)
                writer.name("giftCard")
                giftCardAdapter.toJson(writer, value.giftCard)
                writer.name("cardInfo")
                cardInfoAdapter.toJson(writer, value.cardInfo)
                writer.endObject()
            }
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"CartResponse.Payment"})"

    /**
     * The position of each key in this list is the index that fromJson matches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "amount",
        "isApplePay",
        "captured",
        "giftCard",
        "cardInfo",
    )

    private val typeAdapter: JsonAdapter<CartResponse.Payment.Type> =
        moshi.adapter(CartResponse.Payment.Type::class.java, emptySet(), "type")

    private val amountAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "amount")

    /**
     * javaObjectType picks the boxed Boolean adapter, which accepts null. capturedAdapter below
     * uses the primitive boolean and does not.
     */
    private val isApplePayAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isApplePay")

    private val capturedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "captured")

    private val giftCardAdapter: JsonAdapter<CartResponse.GiftCard?> = moshi.adapter(CartResponse.GiftCard::class.java,
        emptySet(), "giftCard")

    private val cardInfoAdapter: JsonAdapter<CartResponse.CardInfo?> = moshi.adapter(CartResponse.CardInfo::class.java,
        emptySet(), "cardInfo")
}
