/*
 * Converts a checkout Breakdown between a JSON object and its Kotlin value using Moshi. fromJson
 * reads each known key into a nullable local and records in a bit mask whether "taxes" arrived. It
 * then builds the value in one of two ways: through the primary constructor when taxes was read,
 * or through a reflected default-arguments constructor, kept in constructorCache, when it was not.
 * toJson writes all six properties back in a fixed order. One Long adapter serves the five amount
 * fields, and a list adapter handles the nested tax entries.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.squire.data.features.cart.api.CartCheckoutResponse.Breakdown
import com.privovik.squire.data.features.cart.api.CartCheckoutResponse.Breakdown.Tax
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

internal class CartCheckoutResponse_BreakdownJsonAdapter(moshi: Moshi) : JsonAdapter<Breakdown>() {
    /**
     * The position of each key sets the index selectName returns, from 0 for totalFee to 5 for
     * taxes, and that index picks the when branch in fromJson.
     */
    private val options = Options.of("totalFee", "discountAmount", "promoAmount", "customerBookingFee", "totalChargeAmount", "taxes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "totalFee")
    private val taxesAdapter: JsonAdapter<List<Tax>> = moshi.adapter(Types.newParameterizedType(List::class.java, Tax::class.java), emptySet(), "taxes")

    /**
     * Volatile, so a constructor looked up on one thread is seen by other threads; if two threads
     * race, each looks it up and stores the same constructor.
     */
    @Volatile
    private var constructorCache: Constructor<Breakdown>? = null

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(CartCheckoutResponse.Breakdown)") }

    override fun fromJson(reader: JsonReader): Breakdown {
        reader.beginObject()

        // A mask of the properties still to default, starting at -1 with every bit set; only bit 5
        // is ever cleared, when taxes is read.
        var i = -1
        var totalFee: Long? = null
        var discountAmount: Long? = null
        var promoAmount: Long? = null
        var customerBookingFee: Long? = null
        var totalChargeAmount: Long? = null
        var taxes: List<Tax>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null amount throws here, while a key that never
                    // appears is caught later by missingProperty; a repeated key overwrites the
                    // earlier value.
                    totalFee = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalFee", "totalFee", reader)
                }
                1 -> {
                    discountAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountAmount", "discountAmount", reader)
                }
                2 -> {
                    promoAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promoAmount", "promoAmount", reader)
                }
                3 -> {
                    customerBookingFee = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customerBookingFee", "customerBookingFee", reader)
                }
                4 -> {
                    totalChargeAmount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalChargeAmount", "totalChargeAmount", reader)
                }
                5 -> {
                    taxes = taxesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxes", "taxes", reader)
                    // Clears bit 5 (0x20): -1 and 0xFFFFFFDF gives -33, which is the value the
                    // return branch tests for.
                    i = i and 0xFFFFFFDF.toInt()
                }
            }
        }

        reader.endObject()

        // With "taxes" read, the primary constructor is used; otherwise the default-arguments constructor fills it in.
        return if (i == -33) {
            Breakdown(
                totalFee = totalFee ?: throw Util.missingProperty("totalFee", "totalFee", reader),
                discountAmount = discountAmount ?: throw Util.missingProperty("discountAmount", "discountAmount", reader),
                promoAmount = promoAmount ?: throw Util.missingProperty("promoAmount", "promoAmount", reader),
                customerBookingFee = customerBookingFee ?: throw Util.missingProperty(
                    "customerBookingFee",
                    "customerBookingFee", reader
                ),
                totalChargeAmount = totalChargeAmount ?: throw Util.missingProperty(
                    "totalChargeAmount",
                    "totalChargeAmount", reader
                ),
                taxes = taxes as List<Tax>
            )
        } else {
            // The signature is the five longs and the list, followed by the Int mask and the
            // marker Kotlin adds for default arguments. Bit 5, still set in the mask, makes this
            // constructor supply the default for taxes, which is passed here as null.
            val constructorRef = constructorCache ?: Breakdown::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }

            constructorRef.newInstance(
                totalFee ?: throw Util.missingProperty("totalFee", "totalFee", reader),
                discountAmount ?: throw Util.missingProperty("discountAmount", "discountAmount", reader),
                promoAmount ?: throw Util.missingProperty("promoAmount", "promoAmount", reader),
                customerBookingFee ?: throw Util.missingProperty("customerBookingFee", "customerBookingFee", reader),
                totalChargeAmount ?: throw Util.missingProperty("totalChargeAmount", "totalChargeAmount", reader),
                taxes,
                i,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Breakdown?) {
        // Only non-null values are accepted; a null Breakdown throws instead of being written as
        // JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("totalFee")
        longAdapter.toJson(writer, value.totalFee)

        writer.name("discountAmount")
        longAdapter.toJson(writer, value.discountAmount)
        writer.name("promoAmount")
        longAdapter.toJson(writer, value.promoAmount)
        writer.name("customerBookingFee")
        longAdapter.toJson(writer, value.customerBookingFee)
        writer.name("totalChargeAmount")
        longAdapter.toJson(writer, value.totalChargeAmount)
        // Every property is written, taxes included, so the output carries the taxes key even when
        // the value came from the default.
        writer.name("taxes")
        taxesAdapter.toJson(writer, value.taxes)
        writer.endObject()
    }
}
