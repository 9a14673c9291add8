/*
 * Converts between JSON objects and GiftCardCartRequest values. fromJson uses a bit mask to record
 * whether giftCardCode was present. It calls the primary constructor when the key was present and
 * a reflectively found defaults constructor when it was not, so the Kotlin default applies to an
 * absent key. toJson writes the single giftCardCode field.
 */
package com.privovik.squire.data.features.cart.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("MemberVisibilityCanBePrivate")
internal class GiftCardCartRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GiftCardCartRequest>() {
    override fun fromJson(reader: JsonReader): GiftCardCartRequest {
        var giftCardCode: String? = null
        // The mask starts with every bit set (-1). Each set bit stands for a parameter that has
        // not yet been supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    giftCardCode = giftCardCodeAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe. This marks giftCardCode as supplied
                    // even when its JSON value was null.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A cleared bit 0 means giftCardCode was present; otherwise the defaults constructor fills it in.
        return if (mask0 == 0xfffffffe.toInt()) {
            GiftCardCartRequest(
                giftCardCode = giftCardCode,
            )
        } else {
            // The constructor that takes the mask and a marker is looked up once and cached in the
            // volatile field, so later calls skip the reflective lookup. Concurrent first calls
            // may each look it up and store the same constructor.
            val localConstructor: Constructor<GiftCardCartRequest> = this.constructor ?:
                    GiftCardCartRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
            // The mask tells the constructor which parameters to replace with their declared
            // defaults, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                giftCardCode,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GiftCardCartRequest?) {
        when (value) {
            null -> throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            else -> {
                writer.beginObject()
                writer.name("giftCardCode")
                giftCardCodeAdapter.toJson(writer, value.giftCardCode)
                writer.endObject()
            }
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GiftCardCartRequest"})"

    private val options: JsonReader.Options = JsonReader.Options.of("giftCardCode")

    private val giftCardCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "giftCardCode")

    @Volatile
    private var constructor: Constructor<GiftCardCartRequest>? = null
}
