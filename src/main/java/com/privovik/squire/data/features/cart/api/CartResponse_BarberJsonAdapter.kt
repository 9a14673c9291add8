/*
 * Converts the barber object inside a cart response between JSON and CartResponse.Barber using
 * Moshi. The init block gets one delegate adapter per value type from the supplied Moshi, and
 * fromJson and toJson reuse them, so no state is kept between calls. fromJson matches each key
 * against options, collects values in locals, and then checks the required ones before it builds
 * the object. toJson writes all twelve keys in a fixed order. Six properties (id, firstName,
 * lastName, photos, order, advanceBookDays) are required, and the other six may be null or absent.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.squire.data.features.common.PhotoResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartResponse_BarberJsonAdapter(moshi: Moshi) : JsonAdapter<CartResponse.Barber>() {
    /**
     * Key table for selectName. The position of each name is the index matched by the when in
     * fromJson, so reordering these strings means renumbering the branches. Index 6 is
     * "advanceCancelMins", which fills the advanceCancelMinutes property.
     */
    private val options: Options
    private val stringAdapter: JsonAdapter<String>
    /**
     * Resolved from a parameterized List<PhotoResponse> type, so each element goes through
     * whatever adapter Moshi supplies for PhotoResponse.
     */
    private val photosAdapter: JsonAdapter<List<PhotoResponse>>
    /**
     * Built from the primitive long type and used only for the required order value.
     */
    private val longAdapter: JsonAdapter<Long>
    /**
     * Built from the boxed Boolean class, so a JSON null can come back as null. It is shared by
     * all five optional flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean>
    /**
     * Boxed Long, so advanceCancelMinutes may be null. It is kept apart from longAdapter because
     * the two handle null differently.
     */
    private val nullableLongAdapter: JsonAdapter<Long>
    private val intAdapter: JsonAdapter<Int>

    init {
        val options: Options = Options.of(
            "id", "firstName", "lastName", "photos", "order",
            "allowMultipleServices", "advanceCancelMins", "advanceBookDays",
            "earlyTipping", "lateTipping", "canCustomerCancel", "bookNoPay"
        )
        this.options = options
        val adapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")
        this.stringAdapter = adapter
        val adapter1: JsonAdapter<List<PhotoResponse>> = moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PhotoResponse::class.java
            ), emptySet(), "photos"
        )
        this.photosAdapter = adapter1
        val adapter2: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "order")
        this.longAdapter = adapter2
        val adapter3: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowMultipleServices")
        this.booleanAdapter = adapter3
        val adapter4: JsonAdapter<Long> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "advanceCancelMinutes")
        this.nullableLongAdapter = adapter4
        val adapter5: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "advanceBookDays")
        this.intAdapter = adapter5
    }

    /**
     * Each local starts as null, which means the key has not been seen yet. A key that appears
     * twice overwrites the earlier value. A required value read as null throws unexpectedNull at
     * once, while a required key that never appears is reported after endObject.
     */
    override fun fromJson(reader: JsonReader): CartResponse.Barber {
        reader.beginObject()
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var photos: List<PhotoResponse>? = null
        var order: Long? = null
        var allowMultipleServices: Boolean? = null
        var advanceCancelMinutes: Long? = null
        var advanceBookDays: Int? = null
        var earlyTipping: Boolean? = null
        var lateTipping: Boolean? = null
        var canCustomerCancel: Boolean? = null
        var bookNoPay: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName returned -1 for a key outside options and did not consume it. The
                    // name and its value are both skipped so that the reader sits on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val id1: String? = this.stringAdapter.fromJson(reader)
                    if (id1 != null) {
                        id = id1
                    } else {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    val firstName1: String? = this.stringAdapter.fromJson(reader)
                    if (firstName1 != null) {
                        firstName = firstName1
                    } else {
                        throw Util.unexpectedNull("firstName", "firstName", reader)
                    }
                }

                2 -> {
                    val lastName1: String? = this.stringAdapter.fromJson(reader)
                    if (lastName1 != null) {
                        lastName = lastName1
                    } else {
                        throw Util.unexpectedNull("lastName", "lastName", reader)
                    }
                }

                3 -> {
                    val photos1: List<PhotoResponse>? = this.photosAdapter.fromJson(reader)
                    if (photos1 != null) {
                        photos = photos1
                    } else {
                        throw Util.unexpectedNull("photos", "photos", reader)
                    }
                }

                4 -> {
                    val order1: Long? = this.longAdapter.fromJson(reader)
                    if (order1 != null) {
                        order = order1
                    } else {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }

                // Optional properties take whatever the adapter returns, including null, so a
                // later null for the same key replaces an earlier value.
                5 -> allowMultipleServices = this.booleanAdapter.fromJson(reader)
                6 -> advanceCancelMinutes = this.nullableLongAdapter.fromJson(reader)
                7 -> {
                    val advanceBookDays1: Int? = this.intAdapter.fromJson(reader)
                    if (advanceBookDays1 != null) {
                        advanceBookDays = advanceBookDays1
                    } else {
                        throw Util.unexpectedNull("advanceBookDays", "advanceBookDays", reader)
                    }
                }

                8 -> earlyTipping = this.booleanAdapter.fromJson(reader)
                9 -> lateTipping = this.booleanAdapter.fromJson(reader)
                10 -> canCustomerCancel = this.booleanAdapter.fromJson(reader)
                11 -> bookNoPay = this.booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing required properties are checked in declaration order, and only the first is
        // reported. For example, an object that lacks both lastName and order fails with lastName.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (firstName == null) {
            throw Util.missingProperty("firstName", "firstName", reader)
        } else if (lastName == null) {
            throw Util.missingProperty("lastName", "lastName", reader)
        } else if (photos == null) {
            throw Util.missingProperty("photos", "photos", reader)
        } else if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        } else if (advanceBookDays != null) {
            // advanceBookDays is the last required check. Reaching this return means all six
            // required locals are non-null, and smart casts pass them to the constructor.
            return CartResponse.Barber(
                id, firstName, lastName, photos, order, allowMultipleServices, advanceCancelMinutes,
                advanceBookDays, earlyTipping, lateTipping, canCustomerCancel, bookNoPay
            )
        } else {
            throw Util.missingProperty("advanceBookDays", "advanceBookDays", reader)
        }
    }

    /**
     * Every key is written, including optional ones that hold null. Whether a null entry reaches
     * the output depends on the JsonWriter's serializeNulls setting. advanceCancelMinutes is
     * written under "advanceCancelMins", the same key fromJson reads, so the value keeps its key
     * when written and read back.
     */
    override fun toJson(writer: JsonWriter, value: CartResponse.Barber?) {
        if (value != null) {
            writer.beginObject()
            writer.name("id")
            this.stringAdapter.toJson(writer, value.id)
            writer.name("firstName")
            this.stringAdapter.toJson(writer, value.firstName)
            writer.name("lastName")
            this.stringAdapter.toJson(writer, value.lastName)
            writer.name("photos")
            this.photosAdapter.toJson(writer, value.photos)
            writer.name("order")
            this.longAdapter.toJson(writer, value.order)
            writer.name("allowMultipleServices")
            this.booleanAdapter.toJson(writer, value.allowMultipleServices)
            writer.name("advanceCancelMins")
            this.nullableLongAdapter.toJson(writer, value.advanceCancelMinutes)
            writer.name("advanceBookDays")
            this.intAdapter.toJson(writer, value.advanceBookDays)
            writer.name("earlyTipping")
            this.booleanAdapter.toJson(writer, value.earlyTipping)
            writer.name("lateTipping")
            this.booleanAdapter.toJson(writer, value.lateTipping)
            writer.name("canCustomerCancel")
            this.booleanAdapter.toJson(writer, value.canCustomerCancel)
            writer.name("bookNoPay")
            this.booleanAdapter.toJson(writer, value.bookNoPay)
            writer.endObject()
        } else {
            // A null value is refused. Callers that must write null have to use the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartResponse.Barber)"
    }
}
