/*
 * Domain model of an appointment for the app's screens. It holds a sealed Appointment with Booked
 * as its case, a barber summary, and the status, payment-status and payment-type enums. The enums
 * carry Moshi @Json names, so AppointmentResponse decodes them straight from server JSON, and
 * AppointmentMapper fills Booked from that response.
 */
package com.privovik.squire.data.features.appointments

import android.os.Parcelable
import com.privovik.common.time.ShopDateTime
import com.privovik.squire.data.features.common.Name
import com.privovik.squire.data.features.common.Photo
import com.privovik.squire.data.features.customers.Customer
import com.privovik.squire.data.features.shops.Shop
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import java.time.Duration

sealed class Appointment : Parcelable {
    /**
     * Each subclass must supply an id, so code holding a plain Appointment can identify it without
     * checking its case.
     */
    abstract val id: String

    /**
     * A booked appointment; dateTime and endTime are in the shop's zone. reservationCode is the
     * confirmation code that opens it without signing in.
     */
    @Parcelize
    data class Booked(
        override val id: String,
        val shop: Shop,
        val dateTime: ShopDateTime,
        val endTime: ShopDateTime,
        val status: Status,
        val barber: Barber?,
        val customer: Customer?,
        val serviceNames: List<String>,
        val duration: Duration,
        val reservationCode: String,
        val paymentStatus: PaymentStatus,
        val saleOrderId: String?,
    ) : Appointment()

    @Parcelize
    data class Barber(val id: String, val name: Name, val photo: Photo?) : Parcelable

    enum class Status {
        @Json(name = "booked") Booked,
        @Json(name = "confirmed") Confirmed,
        @Json(name = "completed") Completed,
        @Json(name = "cancelled") Cancelled,
        @Json(name = "noShow") NoShow,
    }

    enum class PaymentStatus {
        @Json(name = "unpaid") Unpaid,
        @Json(name = "paid") Paid,
        @Json(name = "refunded") Refunded,
    }

    enum class PaymentType {
        @Json(name = "card") Card,
        @Json(name = "giftCard") GiftCard,
        @Json(name = "cash") Cash,
    }
}
