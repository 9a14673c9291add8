/*
 * Converts ShopWithoutAddressResponse.BrandShopInfo, which holds a single optional
 * overrideBookingLink string, to and from a JSON object with Moshi. That property has a
 * constructor default, so fromJson tracks in a one-bit mask whether the key appeared. It then
 * picks either the plain constructor or a reflective default-argument constructor, which is cached
 * in constructorRef for later calls.
 */
package com.privovik.squire.data.features.shops

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class ShopWithoutAddressResponse_BrandShopInfoJsonAdapter(moshi: Moshi) :
        JsonAdapter<ShopWithoutAddressResponse.BrandShopInfo>() {
    private val options: Options = Options.of("overrideBookingLink")

    private val overrideBookingLinkAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "overrideBookingLink")

    @Volatile
    private var constructorRef: Constructor<ShopWithoutAddressResponse.BrandShopInfo>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ShopWithoutAddressResponse.BrandShopInfo {
        reader.beginObject()
        var overrideBookingLink: String? = null
        // Bit 0 stands for overrideBookingLink; it stays set, meaning "use the default", unless
        // the key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    overrideBookingLink = overrideBookingLinkAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // kept as null rather than replaced by the default.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xFFFFFFFE.toInt()) {
            return ShopWithoutAddressResponse.BrandShopInfo(overrideBookingLink)
        } else {
            // When the key is absent, mask0 is still -1. The synthetic constructor (String, Int
            // mask, marker) therefore replaces the passed null with the declared default. The
            // constructor is looked up once and cached; a concurrent first call may repeat the
            // lookup.
            val localConstructor: Constructor<ShopWithoutAddressResponse.BrandShopInfo> =
                    constructorRef ?:
                    ShopWithoutAddressResponse.BrandShopInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            return localConstructor.newInstance(overrideBookingLink, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShopWithoutAddressResponse.BrandShopInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("overrideBookingLink")
        overrideBookingLinkAdapter.toJson(writer, value_.overrideBookingLink)
        writer.endObject()
    }

    /**
     * The capacity of 62 equals the label's length.
     */
    override fun toString(): String = buildString(62) {
        append(
                "GeneratedJsonAdapter(ShopWithoutAddressResponse.BrandShopInfo)")
    }
}
