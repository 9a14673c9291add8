/*
 * Converts WaitingListAppointmentResponse to and from JSON with Moshi, using one sub-adapter per
 * property type, all looked up once from the Moshi instance passed to the constructor. fromJson
 * walks the object key by key, keeps each value in a local, and records in a bit mask whether the
 * defaulted services key was seen. It then calls either the primary constructor or, when services
 * was absent, the Kotlin default-argument constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes all ten keys back under their JSON names in a fixed order.
 */
package com.privovik.squire.data.features.appointments.waiting_lists.api

import com.privovik.squire.data.features.appointments.waiting_lists.api.WaitingListAppointmentResponse.Service
import com.privovik.squire.data.features.cart.api.CartCheckoutResponse
import com.privovik.squire.data.features.customers.api.CustomerResponse
import com.privovik.squire.data.features.shops.ShopResponse
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.Duration
import java.time.LocalDate
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options

class WaitingListAppointmentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WaitingListAppointmentResponse>() {
    /**
     * selectName returns a key's index in this list, and fromJson's when branches 0 to 9 depend on
     * exactly this order. Adding or moving a key therefore means renumbering those branches.
     */
    private val options: Options =
        Options.of(
            "day",
            "id",
            "serviceDuration",
            "tipAmount",
            "shopId",
            "shop",
            "barber",
            "customer",
            "numberInLine",
            "services",
        )

    /**
     * The last argument of each moshi.adapter call only labels error messages if no adapter can be
     * found for the type.
     */
    private val localDateAdapter: JsonAdapter<LocalDate> =
        moshi.adapter(
            LocalDate::class.java,
            emptySet(),
            "day",
        )

    /**
     * Shared by id and shopId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val durationAdapter: JsonAdapter<Duration> =
        moshi.adapter(
            Duration::class.java,
            emptySet(),
            "duration",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "tipAmount",
        )

    private val shopResponseAdapter: JsonAdapter<ShopResponse> =
        moshi.adapter(
            ShopResponse::class.java,
            emptySet(),
            "shop",
        )

    private val barberResponseAdapter: JsonAdapter<CartCheckoutResponse.Item.BarberResponse> =
        moshi.adapter(
            CartCheckoutResponse.Item.BarberResponse::class.java,
            emptySet(),
            "barber",
        )

    private val customerResponseAdapter: JsonAdapter<CustomerResponse?> =
        moshi.adapter(CustomerResponse::class.java, emptySet(), "customer")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "waitingListPosition")

    private val listOfServiceAdapter: JsonAdapter<List<Service>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Service::class.java,
            ),
            emptySet(),
            "services",
        )

    @Volatile
    private var constructorRef: Constructor<WaitingListAppointmentResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WaitingListAppointmentResponse)"

    /**
     * Every property starts as null, so after the loop a null means the key never appeared. A
     * duplicate key simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): WaitingListAppointmentResponse {
        var day: LocalDate? = null
        var id: String? = null
        var duration: Duration? = null
        var tipAmount: Long? = null
        var shopId: String? = null
        var shop: ShopResponse? = null
        var barber: CartCheckoutResponse.Item.BarberResponse? = null
        var customer: CustomerResponse? = null
        var waitingListPosition: Int? = null
        var services: List<Service>? = null
        // mask starts as -1, with all 32 bits set. A set bit tells the default-argument
        // constructor to use the default for the parameter at that position, so bit 9 (0x200)
        // stands for services, the tenth parameter.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped together with their whole value, so extra
            // server fields never make parsing fail.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // For a required property, an explicit JSON null fails at once with
                // unexpectedNull, which names both the Kotlin property and the JSON key, for
                // example duration and serviceDuration.
                0 -> day =
                    localDateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "day",
                            "day",
                            reader,
                        )

                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                2 ->
                    duration =
                        durationAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "duration",
                                "serviceDuration",
                                reader,
                            )

                3 ->
                    tipAmount =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "tipAmount",
                                "tipAmount",
                                reader,
                            )

                4 ->
                    shopId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "shopId",
                                "shopId",
                                reader,
                            )

                5 ->
                    shop =
                        shopResponseAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "shop",
                                "shop",
                                reader,
                            )

                // barber and customer are left null whether the value is JSON null or the key is
                // absent, and neither case is an error.
                6 -> barber = barberResponseAdapter.fromJson(reader)
                7 -> customer = customerResponseAdapter.fromJson(reader)
                8 ->
                    waitingListPosition =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "waitingListPosition",
                                "numberInLine",
                                reader,
                            )

                // An explicit null for services is an error rather than a fallback to the empty
                // default; only a missing key gets the default.
                9 -> {
                    services =
                        listOfServiceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "services",
                                "services",
                                reader,
                            )
                    // Clearing bit 9 marks services as supplied: -1 with 0x200 cleared gives -513,
                    // meaning every bit is set except the one worth 512.
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // -513 means services was seen, so no default is needed and the normal constructor can be
        // called. services is non-null here because bit 9 is cleared only after its assignment
        // succeeded.
        if (mask == -513) {
            // A required key that never appeared throws missingProperty. The checks run in
            // parameter order, so the first missing key in that order is the one reported.
            return WaitingListAppointmentResponse(
                day = day ?: throw Util.missingProperty("day", "day", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                duration = duration ?: throw Util.missingProperty("duration", "serviceDuration", reader),
                tipAmount = tipAmount ?: throw Util.missingProperty("tipAmount", "tipAmount", reader),
                shopId = shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
                shop = shop ?: throw Util.missingProperty("shop", "shop", reader),
                barber = barber,
                customer = customer,
                waitingListPosition =
                    waitingListPosition
                        ?: throw Util.missingProperty(
                            "waitingListPosition",
                            "numberInLine",
                            reader,
                        ),
                services = services as List<Service>,
            )
        } else {
            // Otherwise services was absent. The default-argument constructor takes the ten
            // properties, then the mask and a DefaultConstructorMarker, and substitutes
            // emptyList() for each parameter whose mask bit is still set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WaitingListAppointmentResponse> =
                this.constructorRef
                    ?: WaitingListAppointmentResponse::class.java.getDeclaredConstructor(
                        LocalDate::class.java,
                        String::class.java,
                        Duration::class.java,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        ShopResponse::class.java,
                        CartCheckoutResponse.Item.BarberResponse::class.java,
                        CustomerResponse::class.java,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        this.constructorRef = it
                    }
            // services is null here and is ignored because its mask bit is set; the trailing null
            // fills the marker slot.
            return localConstructor.newInstance(
                day ?: throw Util.missingProperty("day", "day", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                duration ?: throw Util.missingProperty("duration", "serviceDuration", reader),
                tipAmount ?: throw Util.missingProperty("tipAmount", "tipAmount", reader),
                shopId ?: throw Util.missingProperty("shopId", "shopId", reader),
                shop ?: throw Util.missingProperty("shop", "shop", reader),
                barber,
                customer,
                waitingListPosition ?: throw Util.missingProperty("waitingListPosition", "numberInLine", reader),
                services,
                mask,
                null,
                // DefaultConstructorMarker never used
            )
        }
    }

    /**
     * A null root value throws, so callers need nullSafe() to write a nullable appointment. Null
     * barber or customer values are handed to their own adapters.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: WaitingListAppointmentResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their JSON names, such as serviceDuration and numberInLine, so
        // the output uses the same names fromJson reads.
        writer.beginObject()
        writer.name("day")
        localDateAdapter.toJson(writer, value_.day)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("serviceDuration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("tipAmount")
        longAdapter.toJson(writer, value_.tipAmount)
        writer.name("shopId")
        stringAdapter.toJson(writer, value_.shopId)
        writer.name("shop")
        shopResponseAdapter.toJson(writer, value_.shop)
        writer.name("barber")
        barberResponseAdapter.toJson(writer, value_.barber)
        writer.name("customer")
        customerResponseAdapter.toJson(writer, value_.customer)
        writer.name("numberInLine")
        intAdapter.toJson(writer, value_.waitingListPosition)
        writer.name("services")
        listOfServiceAdapter.toJson(writer, value_.services)
        writer.endObject()
    }
}
