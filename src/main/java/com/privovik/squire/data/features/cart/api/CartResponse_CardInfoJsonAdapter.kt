/*
 * Converts the card summary of a cart response, last4 and brand, between JSON and
 * CartResponse.CardInfo. fromJson records in a bitmask whether brand was present. When brand is
 * absent, it builds the object through a reflected constructor that applies Kotlin default values,
 * and it stores that constructor in a volatile field for later calls.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.common.data.payment.cards.PaymentCardResponse
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class CartResponse_CardInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartResponse.CardInfo>() {
    private val options: Options
    private val stringAdapter: JsonAdapter<String?>
    private val brandAdapter: JsonAdapter<PaymentCardResponse.Details.Brand>
    /**
     * Set on first use and reused afterwards. Two threads racing on the first call may each look
     * the constructor up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CartResponse.CardInfo>? = null

    init {
        val options: Options = Options.of("last4", "brand")
        this.options = options
        val adapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "last4")
        this.stringAdapter = adapter
        val adapter1: JsonAdapter<PaymentCardResponse.Details.Brand> = moshi.adapter(
            PaymentCardResponse.Details.Brand::class.java,
            emptySet(), "brand"
        )
        this.brandAdapter = adapter1
    }

    override fun fromJson(reader: JsonReader): CartResponse.CardInfo {
        reader.beginObject()
        var last4: String? = null
        var brand: PaymentCardResponse.Details.Brand? = null
        // All bits start set. Bit 1, with value 2, stands for brand and is cleared once brand is
        // read.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // last4 does not touch the mask, so whether it is present never changes which
                // constructor is used.
                0 -> last4 = this.stringAdapter.fromJson(reader)

                1 -> {
                    brand = this.brandAdapter.fromJson(reader)
                    // -3 is the complement of 2, so this clears only bit 1: -1 becomes -3, and a
                    // second brand key leaves it at -3.
                    mask = mask and -3
                }
            }
        }
        reader.endObject()
        // With "brand" read, all parameters are known; otherwise the defaults constructor fills in the missing one.
        val result: CartResponse.CardInfo
        if (mask == -3) {
            result = CartResponse.CardInfo(last4, brand)
        } else {
            var constructor: Constructor<CartResponse.CardInfo>? = this.constructorRef
            if (constructor == null) {
                // Looks up the constructor that takes the normal parameters plus an int mask and
                // the marker type. A set bit in the mask makes it use that parameter's default.
                constructor = CartResponse.CardInfo::class.java.getDeclaredConstructor(
                    String::class.java, PaymentCardResponse.Details.Brand::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }

            // With brand absent, mask is still -1, so brand's bit is set and its default replaces
            // the null passed here. The trailing null fills the marker parameter.
            result = constructor!!.newInstance(last4, brand, mask, null as Any?)
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: CartResponse.CardInfo?) {
        if (value != null) {
            writer.beginObject()
            writer.name("last4")
            // last4 uses a nullable String adapter, so a null last4 is handed to the writer as a
            // JSON null.
            this.stringAdapter.toJson(writer, value.last4)
            writer.name("brand")
            this.brandAdapter.toJson(writer, value.brand)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartResponse.CardInfo)"
    }
}
