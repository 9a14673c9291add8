/*
 * Converts the booking-info object of a cart response to and from CartResponse.BookingInfo. The
 * object holds a single required canCancelBefore timestamp. Parsing and writing of the timestamp
 * itself go through the UtcDateTime adapter that Moshi supplies in init.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class CartResponse_BookingInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CartResponse.BookingInfo>() {
    private val options: Options
    private val utcDateTimeAdapter: JsonAdapter<UtcDateTime>

    init {
        val options: Options = Options.of("canCancelBefore")
        this.options = options
        // Looked up once when this adapter is built, so the Moshi instance must be able to supply
        // an adapter for UtcDateTime at that point.
        val adapter: JsonAdapter<UtcDateTime> =
            moshi.adapter(UtcDateTime::class.java, emptySet(), "canCancelBefore")
        this.utcDateTimeAdapter = adapter
    }

    override fun fromJson(reader: JsonReader): CartResponse.BookingInfo {
        reader.beginObject()
        var canCancelBefore: UtcDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for canCancelBefore is rejected at once with unexpectedNull. This is
                // a different error from the missing-key error raised after the loop.
                0 -> {
                    val canCancelBefore1: UtcDateTime? =
                        this.utcDateTimeAdapter.fromJson(reader)
                    if (canCancelBefore1 != null) {
                        canCancelBefore = canCancelBefore1
                    } else {
                        throw Util.unexpectedNull(
                            "canCancelBefore",
                            "canCancelBefore", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // Reached after endObject. An empty object {} goes to the else branch and fails with
        // missingProperty.
        if (canCancelBefore != null) {
            return CartResponse.BookingInfo(canCancelBefore)
        } else {
            throw Util.missingProperty("canCancelBefore", "canCancelBefore", reader)
        }
    }

    /**
     * Writes the one key using the same UtcDateTime adapter, so the timestamp format is whatever
     * that adapter produces.
     */
    override fun toJson(writer: JsonWriter, value: CartResponse.BookingInfo?) {
        if (value != null) {
            writer.beginObject()
            writer.name("canCancelBefore")
            this.utcDateTimeAdapter.toJson(writer, value.canCancelBefore)
            writer.endObject()
        } else {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartResponse.BookingInfo)"
    }
}
