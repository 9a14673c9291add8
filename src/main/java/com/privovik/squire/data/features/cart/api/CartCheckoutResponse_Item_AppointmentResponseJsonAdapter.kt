/*
 * Converts one appointment entry of a cart checkout response between JSON and
 * CartCheckoutResponse.Item.AppointmentResponse using Moshi. fromJson walks the object once and
 * sends each name through the options table to a per-type delegate adapter. It rejects explicit
 * nulls on required fields as soon as they are read. Once the object closes, it checks for absent
 * required fields and builds the value. The mask0 bitmask records whether appointment_service was
 * seen, and that picks between the plain constructor and a reflectively found defaults constructor
 * cached in constructorRef. toJson writes the same sixteen names back in a fixed order.
 */
package com.privovik.squire.data.features.cart.api

import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Duration

/**
 * Holds one delegate adapter per distinct value type rather than per field, so several fields
 * share an adapter; all delegates are resolved from the Moshi instance once, when this adapter is
 * constructed.
 */
class CartCheckoutResponse_Item_AppointmentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartCheckoutResponse.Item.AppointmentResponse>() {
    /**
     * Each name's position here is the index that selectName returns, and the when branches in
     * fromJson are numbered to match, so inserting or reordering a name means renumbering those
     * branches. Two JSON names differ from the property names: id fills appointmentId and
     * appointment_service fills services.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "saleOrderId", "dateTime", "endTime", "duration", "appointment_service",
            "confirmationCode", "totalCost", "costWithTaxes", "costWithoutTaxes", "totalWithTip",
            "totalCostNoTaxesAndDiscount", "totalCostNoDiscount", "totalCostWithoutTaxes",
            "refundedAmount", "canceledBy",
        )

    /**
     * Shared by id and confirmationCode, both non-null strings.
     */
    val idAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Reads saleOrderId, which may be null or absent; fromJson stores whatever this returns
     * without a null check.
     */
    val saleOrderIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "saleOrderId",
        )

    /**
     * Shared by dateTime and endTime.
     */
    val dateTimeAdapter: JsonAdapter<UtcDateTime> =
        moshi.adapter(
            UtcDateTime::class.java,
            emptySet(),
            "dateTime",
        )

    /**
     * Moshi has no built-in Duration adapter and will not reflect over java.* classes, so building
     * this adapter throws unless the Moshi instance has one registered.
     */
    val durationAdapter: JsonAdapter<Duration> =
        moshi.adapter(
            Duration::class.java,
            emptySet(),
            "duration",
        )

    /**
     * Built from a parameterized List<Service> type so that each element goes through the Service
     * adapter. fromJson rejects a JSON null here, while an absent key leaves the choice to the
     * defaults constructor.
     */
    val servicesAdapter: JsonAdapter<List<CartCheckoutResponse.Item.AppointmentResponse.Service>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CartCheckoutResponse.Item.AppointmentResponse.Service::class.java,
            ),
            emptySet(),
            "services",
        )

    /**
     * Requested for the primitive long type and shared by all eight amount fields, totalCost
     * through refundedAmount.
     */
    val totalCostAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "totalCost",
        )

    /**
     * Reads the nested canceledBy object; this is the only field besides saleOrderId stored
     * without a null check, so a JSON null or a missing key both leave the local null.
     */
    val canceledByAdapter: JsonAdapter<CartCheckoutResponse.Item.AppointmentResponse.CanceledBy> =
        moshi.adapter(
            CartCheckoutResponse.Item.AppointmentResponse.CanceledBy::class.java,
            emptySet(),
            "canceledBy",
        )

    @Volatile var constructorRef:
        Constructor<CartCheckoutResponse.Item.AppointmentResponse>? = null

    /**
     * Any name not in options is skipped along with its value, and a name that appears twice keeps
     * its last value. Required fields throw JsonDataException through unexpectedNull when the JSON
     * holds null, and through missingProperty after endObject when the key never appeared.
     */
    override fun fromJson(reader: JsonReader): CartCheckoutResponse.Item.AppointmentResponse {
        reader.beginObject()
        // Starts with every bit set, where a set bit marks a parameter as not read; only the
        // services branch clears its bit, bit 5 (0x20).
        var mask0 = -1
        var id: String? = null
        var saleOrderId: String? = null
        var dateTime: UtcDateTime? = null
        var endTime: UtcDateTime? = null
        var duration: Duration? = null
        var services: List<CartCheckoutResponse.Item.AppointmentResponse.Service>? = null
        var confirmationCode: String? = null
        var totalCost: Long? = null
        var costWithTaxes: Long? = null
        var costWithoutTaxes: Long? = null
        var totalWithTip: Long? = null
        var totalCostNoTaxesAndDiscount: Long? = null
        var totalCostNoDiscount: Long? = null
        var totalCostWithoutTaxes: Long? = null
        var refundedAmount: Long? = null
        var canceledBy: CartCheckoutResponse.Item.AppointmentResponse.CanceledBy? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it must be skipped before
                    // its value; skipValue discards a nested object or array whole.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    // A JSON null is accepted here and overwrites any earlier saleOrderId.
                    saleOrderId = saleOrderIdAdapter.fromJson(reader)
                }

                2 -> {
                    dateTime =
                        dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "dateTime",
                            "dateTime",
                            reader,
                        )
                }

                3 -> {
                    endTime =
                        dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                }

                4 -> {
                    duration =
                        durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                }

                5 -> {
                    services =
                        servicesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("services", "appointment_service", reader)
                    // -1 and 0x20.inv() gives 0xFFFF_FFDF; this line runs only after services has
                    // been assigned a non-null list.
                    mask0 = mask0 and 0x0000_0020.inv()
                }

                6 -> {
                    // confirmationCode reuses the String adapter built for id.
                    confirmationCode =
                        idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "confirmationCode",
                            "confirmationCode",
                            reader,
                        )
                }

                7 -> {
                    // Indices 7 to 14 all read through totalCostAdapter and reject a null result
                    // the same way.
                    totalCost =
                        totalCostAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalCost",
                            "totalCost",
                            reader,
                        )
                }

                8 -> {
                    costWithTaxes =
                        totalCostAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "costWithTaxes",
                            "costWithTaxes",
                            reader,
                        )
                }

                9 -> {
                    costWithoutTaxes =
                        totalCostAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "costWithoutTaxes",
                            "costWithoutTaxes",
                            reader,
                        )
                }

                10 -> {
                    totalWithTip =
                        totalCostAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "totalWithTip",
                            "totalWithTip",
                            reader,
                        )
                }

                11 -> {
                    totalCostNoTaxesAndDiscount =
                        totalCostAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "totalCostNoTaxesAndDiscount",
                                "totalCostNoTaxesAndDiscount",
                                reader,
                            )
                }

                12 -> {
                    totalCostNoDiscount =
                        totalCostAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "totalCostNoDiscount",
                                "totalCostNoDiscount",
                                reader,
                            )
                }

                13 -> {
                    totalCostWithoutTaxes =
                        totalCostAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "totalCostWithoutTaxes",
                                "totalCostWithoutTaxes",
                                reader,
                            )
                }

                14 -> {
                    refundedAmount =
                        totalCostAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "refundedAmount",
                            "refundedAmount",
                            reader,
                        )
                }

                15 -> {
                    // Like saleOrderId, canceledBy takes a JSON null without complaint.
                    canceledBy = canceledByAdapter.fromJson(reader)
                }
            }
        }
        // Closes the object before any missing-property check runs, so those errors are raised
        // only after the whole object has been consumed.
        reader.endObject()

        // All parameters with defaults were present: use the primary constructor directly.
        return if (mask0 == 0xFFFF_FFDF.toInt()) {
            // mask0 equals 0xFFFF_FFDF (-33) only when bit 5 was cleared, so services!! here
            // cannot fail. Each remaining required field throws missingProperty if its key never
            // appeared, and the first absent one in parameter order is the one reported.
            CartCheckoutResponse.Item.AppointmentResponse(
                appointmentId = id ?: throw Util.missingProperty("id", "id", reader),
                saleOrderId = saleOrderId,
                dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
                endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                services = services!!,
                confirmationCode =
                    confirmationCode ?: throw Util.missingProperty(
                        "confirmationCode",
                        "confirmationCode",
                        reader,
                    ),
                totalCost = totalCost ?: throw Util.missingProperty("totalCost", "totalCost", reader),
                costWithTaxes =
                    costWithTaxes ?: throw Util.missingProperty(
                        "costWithTaxes",
                        "costWithTaxes",
                        reader,
                    ),
                costWithoutTaxes =
                    costWithoutTaxes ?: throw Util.missingProperty(
                        "costWithoutTaxes",
                        "costWithoutTaxes",
                        reader,
                    ),
                totalWithTip =
                    totalWithTip ?: throw Util.missingProperty(
                        "totalWithTip", "totalWithTip",
                        reader,
                    ),
                totalCostNoTaxesAndDiscount =
                    totalCostNoTaxesAndDiscount
                        ?: throw Util.missingProperty(
                            "totalCostNoTaxesAndDiscount",
                            "totalCostNoTaxesAndDiscount",
                            reader,
                        ),
                totalCostNoDiscount =
                    totalCostNoDiscount
                        ?: throw Util.missingProperty(
                            "totalCostNoDiscount",
                            "totalCostNoDiscount",
                            reader,
                        ),
                totalCostWithoutTaxes =
                    totalCostWithoutTaxes
                        ?: throw Util.missingProperty(
                            "totalCostWithoutTaxes",
                            "totalCostWithoutTaxes",
                            reader,
                        ),
                refundedAmount =
                    refundedAmount ?: throw Util.missingProperty(
                        "refundedAmount",
                        "refundedAmount",
                        reader,
                    ),
                canceledBy = canceledBy,
            )
        } else {
            // Let the synthetic defaults constructor fill in the parameters that were not read.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                (
                    constructorRef
                        ?: CartCheckoutResponse.Item.AppointmentResponse::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java, UtcDateTime::class.java,
                            UtcDateTime::class.java, Duration::class.java, List::class.java,
                            String::class.java, Long::class.javaPrimitiveType!!,
                            Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
                            Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
                            Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!,
                            Long::class.javaPrimitiveType!!, CartCheckoutResponse.Item.AppointmentResponse.CanceledBy::class.java,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { constructorRef = it }
                ) as Constructor<CartCheckoutResponse.Item.AppointmentResponse>
            // The lookup above lists the sixteen property types followed by an int mask and the
            // marker type. That list must match the class's constructor parameters in order and
            // type, or getDeclaredConstructor throws NoSuchMethodException. services may be null
            // here; because bit 5 is still set in mask0, the constructor substitutes its default
            // for it. The trailing null fills the marker slot, and required fields are checked
            // exactly as in the direct branch.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                saleOrderId,
                dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
                endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                duration ?: throw Util.missingProperty("duration", "duration", reader),
                services,
                confirmationCode ?: throw Util.missingProperty("confirmationCode", "confirmationCode", reader),
                totalCost ?: throw Util.missingProperty("totalCost", "totalCost", reader),
                costWithTaxes ?: throw Util.missingProperty("costWithTaxes", "costWithTaxes", reader),
                costWithoutTaxes ?: throw Util.missingProperty(
                    "costWithoutTaxes",
                    "costWithoutTaxes",
                    reader,
                ),
                totalWithTip ?: throw Util.missingProperty("totalWithTip", "totalWithTip", reader),
                totalCostNoTaxesAndDiscount
                    ?: throw Util.missingProperty(
                        "totalCostNoTaxesAndDiscount",
                        "totalCostNoTaxesAndDiscount",
                        reader,
                    ),
                totalCostNoDiscount ?: throw Util.missingProperty(
                    "totalCostNoDiscount",
                    "totalCostNoDiscount",
                    reader,
                ),
                totalCostWithoutTaxes
                    ?: throw Util.missingProperty(
                        "totalCostWithoutTaxes",
                        "totalCostWithoutTaxes",
                        reader,
                    ),
                refundedAmount ?: throw Util.missingProperty("refundedAmount", "refundedAmount", reader),
                canceledBy,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all sixteen names in options order, using the JSON names that fromJson expects, so
     * appointmentId goes out as id.
     */
    override fun toJson(
        writer: JsonWriter,
        value: CartCheckoutResponse.Item.AppointmentResponse?,
    ) {
        // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
        // is what allows nulls.
        value ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values.",
        )
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.appointmentId)
        writer.name("saleOrderId")
        // When saleOrderId is null, the writer emits null or drops the pair depending on its
        // serializeNulls setting.
        saleOrderIdAdapter.toJson(writer, value.saleOrderId)
        writer.name("dateTime")
        dateTimeAdapter.toJson(writer, value.dateTime)
        writer.name("endTime")
        dateTimeAdapter.toJson(writer, value.endTime)
        writer.name("duration")
        durationAdapter.toJson(writer, value.duration)
        // services goes out under appointment_service, the name fromJson reads it from.
        writer.name("appointment_service")
        servicesAdapter.toJson(writer, value.services)
        writer.name("confirmationCode")
        idAdapter.toJson(writer, value.confirmationCode)
        writer.name("totalCost")
        totalCostAdapter.toJson(writer, value.totalCost)
        writer.name("costWithTaxes")
        totalCostAdapter.toJson(writer, value.costWithTaxes)
        writer.name("costWithoutTaxes")
        totalCostAdapter.toJson(writer, value.costWithoutTaxes)
        writer.name("totalWithTip")
        totalCostAdapter.toJson(writer, value.totalWithTip)
        writer.name("totalCostNoTaxesAndDiscount")
        totalCostAdapter.toJson(writer, value.totalCostNoTaxesAndDiscount)
        writer.name("totalCostNoDiscount")
        totalCostAdapter.toJson(writer, value.totalCostNoDiscount)
        writer.name("totalCostWithoutTaxes")
        totalCostAdapter.toJson(writer, value.totalCostWithoutTaxes)
        writer.name("refundedAmount")
        totalCostAdapter.toJson(writer, value.refundedAmount)
        writer.name("canceledBy")
        // canceledBy may be null and follows the same serializeNulls rule as saleOrderId.
        canceledByAdapter.toJson(writer, value.canceledBy)
        writer.endObject()
    }

    /**
     * Label returned when the adapter itself is printed or logged.
     */
    override fun toString(): String = "GeneratedJsonAdapter(CartCheckoutResponse.Item.AppointmentResponse)"
}
