/*
 * Reads and writes BarberResponse as JSON by hand, in the same shape as Moshi's generated
 * adapters. fromJson walks the object once and matches each key against options by position,
 * holding each value in a local. After the object closes, it checks that every required key
 * arrived before building the response. toJson writes all fifteen keys in a fixed order. The
 * delegate adapters are looked up from Moshi once at construction, and fields of the same type
 * share one adapter.
 */
package com.privovik.squire.data.features.barbers.api

import com.privovik.squire.data.features.common.PhotoResponse
import com.privovik.squire.data.features.shops.ShopWithoutAddressResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * moshi is only used while the properties below are initialised, to look up delegate adapters; it
 * is not kept as a field.
 */
class BarberResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BarberResponse>() {
    /**
     * Each name's position in this list is the index that selectName returns, so the numbered
     * branches in fromJson depend on this order. Inserting or reordering a name means renumbering
     * those branches.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "firstName",
            "lastName",
            "photos",
            "instagram",
            "requirePasscode",
            "shop",
            "order",
            "allowMultipleServices",
            "advanceCancelMins",
            "advanceBookDays",
            "earlyTipping",
            "lateTipping",
            "canCustomerCancel",
            "bookNoPay",
        )

    /**
     * One adapter serves id, firstName and lastName. The trailing name only labels this lookup in
     * Moshi's messages.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * The element type is built as a parameterised list, so Moshi supplies a list adapter that
     * reads each element with the PhotoResponse adapter.
     */
    val photosAdapter: JsonAdapter<List<PhotoResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PhotoResponse::class.java,
            ),
            emptySet(),
            "photos",
        )

    /**
     * This uses the same String type as stringAdapter but is kept apart, because the instagram
     * value is stored without a null check.
     */
    val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "instagramNickName",
        )

    /**
     * The boxed Boolean type is requested so that a JSON null can be held. This one adapter serves
     * all six optional flags.
     */
    val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "requirePasscode",
        )

    val shopResponseAdapter: JsonAdapter<ShopWithoutAddressResponse> =
        moshi.adapter(
            ShopWithoutAddressResponse::class.java,
            emptySet(),
            "shopResponse",
        )

    /**
     * Reads order; an explicit null is rejected in fromJson.
     */
    val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "order",
        )

    /**
     * The boxed Long lets advanceCancelMins be null, which toBarber later turns into 0.
     */
    val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "advanceCancelMinutes",
        )

    /**
     * Reads advanceBookDays, which has no default and must be present.
     */
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "advanceBookDays",
        )

    /**
     * Every local starts as null, so after the loop a null required value means its key never
     * appeared. Keys may come in any order, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): BarberResponse {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var photos: List<PhotoResponse>? = null
        var instagramNickName: String? = null
        var requirePasscode: Boolean? = null
        var shopResponse: ShopWithoutAddressResponse? = null
        var order: Long? = null
        var allowMultipleServices: Boolean? = null
        var advanceCancelMinutes: Long? = null
        var advanceBookDays: Int? = null
        var earlyTipping: Boolean? = null
        var lateTipping: Boolean? = null
        var canCustomerCancel: Boolean? = null
        var bookNoPay: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A required field throws as soon as an explicit null is read, and the error names
                // both the Kotlin property and the JSON key.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }

                1 -> {
                    firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "firstName",
                            "firstName",
                            reader,
                        )
                }

                2 -> {
                    lastName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "lastName",
                            "lastName",
                            reader,
                        )
                }

                3 -> {
                    photos = photosAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "photos",
                            "photos",
                            reader,
                        )
                }

                // Optional fields store whatever the adapter returns, including null, with no
                // check.
                4 -> {
                    instagramNickName = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    requirePasscode = nullableBooleanAdapter.fromJson(reader)
                }

                // The property name and JSON key differ here (shopResponse versus shop), so the
                // error carries both.
                6 -> {
                    shopResponse = shopResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "shopResponse",
                            "shop",
                            reader,
                        )
                }

                7 -> {
                    order = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("order", "order", reader)
                }

                8 -> {
                    allowMultipleServices = nullableBooleanAdapter.fromJson(reader)
                }

                9 -> {
                    advanceCancelMinutes = nullableLongAdapter.fromJson(reader)
                }

                10 -> {
                    advanceBookDays = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "advanceBookDays",
                            "advanceBookDays",
                            reader,
                        )
                }

                11 -> {
                    earlyTipping = nullableBooleanAdapter.fromJson(reader)
                }

                12 -> {
                    lateTipping = nullableBooleanAdapter.fromJson(reader)
                }

                13 -> {
                    canCustomerCancel = nullableBooleanAdapter.fromJson(reader)
                }

                14 -> {
                    bookNoPay = nullableBooleanAdapter.fromJson(reader)
                }

                else -> {}
            }
        }
        reader.endObject()
        // These checks catch required keys that never appeared, because an explicit null has
        // already thrown inside the loop. Optional fields are not checked and pass on as null.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (firstName == null) {
            throw Util.missingProperty("firstName", "firstName", reader)
        }
        if (lastName == null) {
            throw Util.missingProperty("lastName", "lastName", reader)
        }
        if (photos == null) {
            throw Util.missingProperty("photos", "photos", reader)
        }
        if (shopResponse == null) {
            throw Util.missingProperty("shopResponse", "shop", reader)
        }
        if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        }
        if (advanceBookDays == null) {
            throw Util.missingProperty(
                "advanceBookDays",
                "advanceBookDays",
                reader,
            )
        }
        // The arguments are positional and must follow the constructor order of BarberResponse.
        return BarberResponse(
            id,
            firstName,
            lastName,
            photos,
            instagramNickName,
            requirePasscode,
            shopResponse,
            order,
            allowMultipleServices,
            advanceCancelMinutes,
            advanceBookDays,
            earlyTipping,
            lateTipping,
            canCustomerCancel,
            bookNoPay,
        )
    }

    /**
     * Writes every key in the same order as options, including optional ones holding null. Whether
     * a null is actually emitted depends on the writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: BarberResponse?,
    ) {
        // A null value is rejected rather than written; callers that need to allow null wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("photos")
        photosAdapter.toJson(writer, value_.photos)
        // The JSON key is instagram, not the property name. The same split applies to shop and
        // advanceCancelMins below.
        writer.name("instagram")
        nullableStringAdapter.toJson(writer, value_.instagramNickName)
        writer.name("requirePasscode")
        nullableBooleanAdapter.toJson(writer, value_.requirePasscode)
        writer.name("shop")
        shopResponseAdapter.toJson(writer, value_.shopResponse)
        writer.name("order")
        longAdapter.toJson(writer, value_.order)
        writer.name("allowMultipleServices")
        nullableBooleanAdapter.toJson(writer, value_.allowMultipleServices)
        writer.name("advanceCancelMins")
        nullableLongAdapter.toJson(writer, value_.advanceCancelMinutes)
        writer.name("advanceBookDays")
        intAdapter.toJson(writer, value_.advanceBookDays)
        writer.name("earlyTipping")
        nullableBooleanAdapter.toJson(writer, value_.earlyTipping)
        writer.name("lateTipping")
        nullableBooleanAdapter.toJson(writer, value_.lateTipping)
        writer.name("canCustomerCancel")
        nullableBooleanAdapter.toJson(writer, value_.canCustomerCancel)
        writer.name("bookNoPay")
        nullableBooleanAdapter.toJson(writer, value_.bookNoPay)
        writer.endObject()
    }

    /**
     * The capacity of 36 equals the length of the fixed text.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(BarberResponse)") }
}
