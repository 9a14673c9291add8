/*
 * Converts the price breakdown of a cart response between JSON and CartResponse.Breakdown. Nine
 * amounts go through one shared primitive-long adapter, and the tenth value, rangeDisplayPrice,
 * goes through an adapter for ShopServiceResponse.Range. All ten properties are required: fromJson
 * rejects a null value as soon as it is read and, once the object ends, reports the first absent
 * key in declaration order. toJson writes the same ten keys that fromJson reads, in the same
 * order.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.squire.data.features.services.api.ShopServiceResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class CartResponse_BreakdownJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartResponse.Breakdown>() {
    /**
     * The index of each name here is the branch number in fromJson, from 0 for totalFee to 9 for
     * rangeDisplayPrice. Adding a key means appending it here and adding a matching local, branch
     * and check.
     */
    private val options: Options
    /**
     * A single instance serves all nine amounts because they share the same type.
     */
    private val longAdapter: JsonAdapter<Long>
    /**
     * Resolved in init, so Moshi must be able to supply a Range adapter when this adapter is
     * constructed, not just at the first parse.
     */
    private val rangeAdapter: JsonAdapter<ShopServiceResponse.Range>

    init {
        val options: Options = Options.of(
            "totalFee", "discountAmount",
            "promoAmount", "waitingListFee", "customerBookingFee", "amountLeftForPayment",
            "outstandingChargeAmount", "totalChargeAmount", "breakdownPrice", "rangeDisplayPrice"
        )
        this.options = options
        val adapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "totalFee")
        this.longAdapter = adapter
        val adapter1: JsonAdapter<ShopServiceResponse.Range> = moshi.adapter(
            ShopServiceResponse.Range::class.java, emptySet(),
            "rangeDisplayPrice"
        )
        this.rangeAdapter = adapter1
    }

    /**
     * The locals mirror the constructor parameters, and null means the key has not been seen. Each
     * branch stores only non-null values, so a local that is still null after the loop always
     * means its key was absent.
     */
    override fun fromJson(reader: JsonReader): CartResponse.Breakdown {
        reader.beginObject()
        var totalFee: Long? = null
        var discountAmount: Long? = null
        var promoAmount: Long? = null
        var waitingListFee: Long? = null
        var customerBookingFee: Long? = null
        var amountLeftForPayment: Long? = null
        var outstandingChargeAmount: Long? = null
        var totalChargeAmount: Long? = null
        var breakdownPrice: Long? = null
        var rangeDisplayPrice: ShopServiceResponse.Range? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys outside options are skipped name and value together, so parsing
                    // continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // If totalFee appears twice, the second value is kept, because each branch simply
                // overwrites its local.
                0 -> {
                    val totalFee1: Long? = this.longAdapter.fromJson(reader)
                    if (totalFee1 != null) {
                        totalFee = totalFee1
                    } else {
                        throw Util.unexpectedNull("totalFee", "totalFee", reader)
                    }
                }

                1 -> {
                    val discountAmount1: Long? = this.longAdapter.fromJson(reader)
                    if (discountAmount1 != null) {
                        discountAmount = discountAmount1
                    } else {
                        throw Util.unexpectedNull("discountAmount", "discountAmount", reader)
                    }
                }

                2 -> {
                    val promoAmount1: Long? = this.longAdapter.fromJson(reader)
                    if (promoAmount1 != null) {
                        promoAmount = promoAmount1
                    } else {
                        throw Util.unexpectedNull("promoAmount", "promoAmount", reader)
                    }
                }

                3 -> {
                    val waitingListFee1: Long? = this.longAdapter.fromJson(reader)
                    if (waitingListFee1 != null) {
                        waitingListFee = waitingListFee1
                    } else {
                        throw Util.unexpectedNull("waitingListFee", "waitingListFee", reader)
                    }
                }

                4 -> {
                    val customerBookingFee1: Long? = this.longAdapter.fromJson(reader)
                    if (customerBookingFee1 != null) {
                        customerBookingFee = customerBookingFee1
                    } else {
                        throw Util.unexpectedNull("customerBookingFee", "customerBookingFee", reader)
                    }
                }

                5 -> {
                    val amountLeftForPayment1: Long? = this.longAdapter.fromJson(reader)
                    if (amountLeftForPayment1 != null) {
                        amountLeftForPayment = amountLeftForPayment1
                    } else {
                        throw Util.unexpectedNull(
                            "amountLeftForPayment",
                            "amountLeftForPayment", reader
                        )
                    }
                }

                6 -> {
                    val outstandingChargeAmount1: Long? = this.longAdapter.fromJson(reader)
                    if (outstandingChargeAmount1 != null) {
                        outstandingChargeAmount = outstandingChargeAmount1
                    } else {
                        throw Util.unexpectedNull(
                            "outstandingChargeAmount",
                            "outstandingChargeAmount", reader
                        )
                    }
                }

                7 -> {
                    val totalChargeAmount1: Long? = this.longAdapter.fromJson(reader)
                    if (totalChargeAmount1 != null) {
                        totalChargeAmount = totalChargeAmount1
                    } else {
                        throw Util.unexpectedNull(
                            "totalChargeAmount",
                            "totalChargeAmount", reader
                        )
                    }
                }

                8 -> {
                    val breakdownPrice1: Long? = this.longAdapter.fromJson(reader)
                    if (breakdownPrice1 != null) {
                        breakdownPrice = breakdownPrice1
                    } else {
                        throw Util.unexpectedNull("breakdownPrice", "breakdownPrice", reader)
                    }
                }

                // The Range result is checked the same way as the Long values. Whatever Range
                // contains, this adapter only requires the value to be non-null.
                9 -> {
                    val rangeDisplayPrice1: ShopServiceResponse.Range? =
                        this.rangeAdapter.fromJson(reader)
                    if (rangeDisplayPrice1 != null) {
                        rangeDisplayPrice = rangeDisplayPrice1
                    } else {
                        throw Util.unexpectedNull(
                            "rangeDisplayPrice",
                            "rangeDisplayPrice", reader
                        )
                    }
                }
            }
        }
        // The checks run only after the whole object has been consumed, so a key placed last in
        // the JSON still counts as present.
        reader.endObject()
        // The first failure wins. With totalFee present but discountAmount and breakdownPrice
        // absent, the error names discountAmount only.
        if (totalFee == null) {
            throw Util.missingProperty("totalFee", "totalFee", reader)
        } else if (discountAmount == null) {
            throw Util.missingProperty("discountAmount", "discountAmount", reader)
        } else if (promoAmount == null) {
            throw Util.missingProperty("promoAmount", "promoAmount", reader)
        } else if (waitingListFee == null) {
            throw Util.missingProperty("waitingListFee", "waitingListFee", reader)
        } else if (customerBookingFee == null) {
            throw Util.missingProperty("customerBookingFee", "customerBookingFee", reader)
        } else if (amountLeftForPayment == null) {
            throw Util.missingProperty("amountLeftForPayment", "amountLeftForPayment", reader)
        } else if (outstandingChargeAmount == null) {
            throw Util.missingProperty("outstandingChargeAmount", "outstandingChargeAmount", reader)
        } else if (totalChargeAmount == null) {
            throw Util.missingProperty("totalChargeAmount", "totalChargeAmount", reader)
        } else if (breakdownPrice == null) {
            throw Util.missingProperty("breakdownPrice", "breakdownPrice", reader)
        } else if (rangeDisplayPrice != null) {
            // Every local has now been checked non-null, so all ten pass as non-null arguments in
            // constructor order.
            return CartResponse.Breakdown(
                totalFee, discountAmount, promoAmount, waitingListFee, customerBookingFee,
                amountLeftForPayment, outstandingChargeAmount, totalChargeAmount, breakdownPrice,
                rangeDisplayPrice
            )
        } else {
            throw Util.missingProperty("rangeDisplayPrice", "rangeDisplayPrice", reader)
        }
    }

    /**
     * Writes the keys in the same order as options. Values come straight from the object with no
     * checks or changes.
     */
    override fun toJson(writer: JsonWriter, value: CartResponse.Breakdown?) {
        if (value != null) {
            writer.beginObject()
            writer.name("totalFee")
            this.longAdapter.toJson(writer, value.totalFee)
            writer.name("discountAmount")
            // Each call writes the given value, then the name of the next property.
            this.longAdapter.toJson(writer, value.discountAmount)
            writer.name("promoAmount")
            this.longAdapter.toJson(writer, value.promoAmount)
            writer.name("waitingListFee")
            this.longAdapter.toJson(writer, value.waitingListFee)
            writer.name("customerBookingFee")
            this.longAdapter.toJson(writer, value.customerBookingFee)
            writer.name("amountLeftForPayment")
            this.longAdapter.toJson(writer, value.amountLeftForPayment)
            writer.name("outstandingChargeAmount")
            this.longAdapter.toJson(writer, value.outstandingChargeAmount)
            writer.name("totalChargeAmount")
            this.longAdapter.toJson(writer, value.totalChargeAmount)
            writer.name("breakdownPrice")
            this.longAdapter.toJson(writer, value.breakdownPrice)
            writer.name("rangeDisplayPrice")
            // The nested range value is written by the same Range adapter that reads it, so its
            // inner shape stays consistent in both directions.
            this.rangeAdapter.toJson(writer, value.rangeDisplayPrice)
            writer.endObject()
        } else {
            // Writing a null Breakdown is refused rather than emitting a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartResponse.Breakdown)"
    }
}
