/*
 * Turns domain objects into display text and platform helpers: support and review emails, distance
 * labels, service price and duration summaries, calendar events and payment icons. Price and
 * duration helpers sum a list of services either to one value or to a min–max range, then pick a
 * text form from whether the result is a real range. Texts come back as PlainText, ResText or
 * ConcatenatedText and are resolved to strings later by their consumer.
 */
@file:JvmName("ExtensionsKt")

package com.privovik.squire.utils

import com.privovik.common.Money
import com.privovik.common.external.CalendarEventCreator.CalendarEvent
import com.privovik.common.external.EmailCreator
import com.privovik.common.data.payment.cards.PaymentCard
import com.privovik.common.utils.DateUtils.formatDurationText
import com.privovik.common.utils.isOtherCountry
import com.privovik.resources.Text
import com.privovik.resources.Text.ConcatenatedText
import com.privovik.resources.Text.PlainText
import com.privovik.resources.Text.ResText
import com.privovik.squire.data.features.appointments.BookingOrder
import com.privovik.squire.data.features.cart.api.CartResponse
import com.privovik.squire.data.features.services.Service
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.rows.RowPayment.PaymentSource
import com.privovik.squireui.rows.RowPayment.UiPaymentType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.Duration
import java.time.ZoneId
import java.util.Locale

fun EmailCreator.createAppReviewEmail(email: String) {
    // Runs only while an activity is available, since the app name comes from activity resources;
    // the body arguments are the app name, a fixed build string and the user's email, in that
    // order.
    this.activityWatcher.callWithActivity { activity ->
        val appName = activity.getString(R.string.name)
        this.createEmail(
            to = ResText(R.string.app_review_email_address),
            title = ResText(R.string.app_review_email_subject),
            body = ResText(
                R.string.app_review_email_text,
                listOf(
                    appName,
                    "3.12.3-sampleapp-",
                    email
                )
            )
        )
    }
}

fun EmailCreator.createSupportEmail(email: String) {
    // Same body layout as the review email, but with no subject line.
    this.activityWatcher.callWithActivity { activity ->
        val appName = activity.getString(R.string.name)
        this.createEmail(
            to = ResText(R.string.support_email_address),
            title = null,
            body = ResText(
                R.string.support_email_text,
                listOf(
                    appName,
                    "3.12.3-sampleapp-",
                    email
                )
            )
        )
    }
}

fun Shop.distanceText(showTildeIfRound: Boolean): ResText? {
    // Shops without a known distance yield null rather than an empty label.
    val distance = this.distance ?: return null

    return formatDistance(distance, showTildeIfRound)
}

fun formatDistance(distance: Double, showTildeIfRound: Boolean): ResText {
    val locale = Locale.getDefault(Locale.Category.FORMAT)
    // The threshold is checked on the raw miles value, so 8 miles shown in kilometres becomes
    // 12.874752 and prints "12.9", while 12 miles prints "19"; "#.#" also drops a trailing zero,
    // so 5.0 prints "5".
    val distanceStr = (if (distance > 10) "#" else "#.#")
    val resId = if (locale.isOtherCountry()) R.string.kilometers else R.string.miles

    // Distance arrives in miles and is converted to kilometres when locale.isOtherCountry() is
    // true, so 2 becomes 3.218688 and shows as "3.2".
    var value = if (locale.isOtherCountry()) {
        distance * 1.609344
    } else {
        distance
    }

    // Uses the locale's own symbols, so the decimal separator may be a comma.
    val formatted = DecimalFormat(distanceStr, DecimalFormatSymbols.getInstance(locale)).format(value)

    return ResText(resId, listOf(if (showTildeIfRound) "~$formatted" else formatted))
}

/**
 * Returns null for an empty list; otherwise minimumCents, in the first service's currency, seeds
 * every total, so it is added once to both ends of a range.
 */
fun List<Service>.servicesCostText(minimumCents: Long): PlainText? {
    if (this.isEmpty()) {
        return null
    }

    val hasOnlyDefaultServices = this.all { it is Service.DefaultService }
    if (hasOnlyDefaultServices) {
        val totalCost = this.fold(
            initial = Money(this.first().cost.currency, minimumCents),
            operation = { acc, service -> acc + service.cost }
        )

        return PlainText(totalCost.format2())
    } else {
        // True whenever any service is a DefaultService or has a real cost range, so a mix of
        // kinds always takes the range path; only lists made entirely of single-priced
        // RangeOfServices reach the plain sum below.
        val isAnyServiceRange = this.any { it !is Service.RangeOfServices || it.costRange.isRange }
        if (isAnyServiceRange) {
            // For example, with minimumCents 500, a DefaultService costing 2000 and a
            // RangeOfServices of 1000 to 3000, min is 3500 and max is 5500, shown as "min - max".
            val totalCostRange = this.fold(
                initial = Service.RangeOfServices.CostRange(
                    min = Money(this.first().cost.currency, minimumCents),
                    max = Money(this.first().cost.currency, minimumCents),
                ),
                operation = { acc, service ->
                    when (service) {
                        is Service.DefaultService -> Service.RangeOfServices.CostRange(
                            min = acc.min + service.cost,
                            max = acc.max + service.cost,
                        )

                        is Service.RangeOfServices -> Service.RangeOfServices.CostRange(
                            min = acc.min + service.costRange.min,
                            max = acc.max + service.costRange.max,
                        )
                    }
                }
            )

            return totalCostRange.costRangeText()
        } else {
            val totalCost = this.fold(
                initial = Money(this.first().cost.currency, minimumCents),
                operation = { acc, service -> acc + service.cost }
            )


            return PlainText(totalCost.format2())
        }

    }
}

/**
 * A RangeOfServices whose range is not a real range shows its cost field, not costRange.min.
 */
fun Service?.costText(): PlainText? {
    val service = this ?: return null

    return when (service) {
        is Service.DefaultService -> PlainText(service.cost.format2())
        is Service.RangeOfServices -> when (service.costRange.isRange) {
            true -> service.costRange.costRangeText()
            false -> PlainText(service.cost.format2())
        }
    }
}

fun Service?.durationText(): Text? {
    val service = this ?: return null

    return when (service) {
        is Service.DefaultService -> service.duration.formatDurationText()
        is Service.RangeOfServices -> when (service.durationRange.isRange) {
            true -> service.durationRange.durationRangeText()
            false -> service.duration.formatDurationText()
        }
    }
}

/**
 * Unlike the cost summary there is no seed value, and any RangeOfServices in the list sends the
 * sum through the range form, which still prints a single value if min and max end up equal.
 */
fun List<Service>.servicesDurationText(): Text? {
    if (this.isEmpty()) {
        return null
    }

    val hasOnlyDefaultServices = this.all { it is Service.DefaultService }
    if (hasOnlyDefaultServices) {
        val totalDuration: Duration = this.fold(
            initial = Duration.ofMinutes(0),
            operation = { acc, service -> acc.plus(service.duration) }
        )

        return totalDuration.formatDurationText()
    } else {
        val totalDuration = this.fold(
            initial = Service.RangeOfServices.DurationRange(
                min = Duration.ofMinutes(0),
                max = Duration.ofMinutes(0),
            ),
            operation = { acc, service ->
                when (service) {
                    is Service.DefaultService -> Service.RangeOfServices.DurationRange(
                        min = acc.min.plus(service.duration),
                        max = acc.max.plus(service.duration),
                    )
                    is Service.RangeOfServices -> Service.RangeOfServices.DurationRange(
                        min = acc.min.plus(service.durationRange.min),
                        max = acc.max.plus(service.durationRange.max),
                    )
                }
            }
        )

        return totalDuration.durationRangeText()
    }
}

fun Service.RangeOfServices.CostRange.costRangeText(): PlainText {
    return when (this.isRange) {
        true -> PlainText(this.min.format2() + " - " + this.max.format2())
        false -> PlainText(this.min.format2())
    }
}

/**
 * Picks the shortest form: a range starting under an hour prints as minutes, e.g. 30 and 90 give
 * "30-" plus the short-minutes text of 90.
 */
private fun Service.RangeOfServices.DurationRange.durationRangeText(): Text {
    return when (this.isRange) {
        false -> this.min.formatDurationText()
        true -> when {
            this.min.toMinutes() < 60 -> ConcatenatedText(
                listOf(
                    PlainText("${this.min.toMinutes()}-"),
                    ResText(R.string.duration_short_min, listOf(this.max.toMinutes()))
                )
            )

            // Whole hours on both ends, e.g. 60 and 180, give "1-" plus the short-hours text of 3;
            // toHours cannot truncate here because both values divide by 60.
            this.min.toMinutes() % 60 == 0L && this.max.toMinutes() % 60 == 0L -> {
                ConcatenatedText(
                    listOf(
                        PlainText("${this.min.toHours()}-"),
                        ResText(R.string.duration_short_hr, listOf(this.max.toHours()))
                    )
                )
            }

            else -> ConcatenatedText(
                listOf(
                    this.min.formatDurationText(),
                    PlainText(" +")
                )
            )
        }
    }
}

fun BookingOrder.ApptItem.BookedItem.toCalendarEvent(shop: Shop): CalendarEvent {
    val services = this.services
    val singleService = services.singleOrNull()

    // The service name is used only when there is exactly one service and it has a name; otherwise
    // the default title applies.
    val title = singleService?.name?.let { PlainText(it) }
        ?: ResText(R.string.calendar_event_title_default)

    // The booked instant is kept, but shown in the device's zone so the event lands at the right
    // local time.
    val startDate = this.dateTime.field
        .withZoneSameInstant(ZoneId.systemDefault())

    val endDate = startDate.plus(this.duration)

    // Each service becomes "name - description", skipping whichever part is null; the list's "[a,
    // b]" text loses its brackets, giving "a, b", and an empty list gives "".
    val description = services.map { service ->
        listOfNotNull(service.name, service.description).joinToString(" - ")
    }.toString().let { str ->
        str.substring(1, str.length - 1)
    }

    return CalendarEvent(
        title = title,
        description = ResText(
            R.string.calendar_event_description,
            args = listOf(
                this.confirmationCode,
                this.barber?.name?.fullName ?: "",
                this.customer?.name?.fullName ?: "",
                this.duration,
                description
            )
        ),
        location = PlainText(shop.location.toString()),
        startDate = startDate,
        endDate = endDate,
    )
}

fun BookingOrder.PaymentInfo.Payment.toPaymentSource(): PaymentSource {
    // A missing card or last4 becomes "", so the row shows no digits.
    val lastItems = this.cardInfo?.last4 ?: ""

    // Checks run in order: the isApplePay flag wins over a gift card type, and a gift card ignores
    // card brand and last digits.
    return when {
        this.isApplePay -> PaymentSource(UiPaymentType.APPLE_PAY, lastItems)
        this.type == CartResponse.Payment.Type.GIFT_CARD -> {
            PaymentSource(UiPaymentType.GIFTCARD)
        }

        else -> when (this.cardInfo?.brand) {
            PaymentCard.Brand.AMEX, PaymentCard.Brand.AMERICAN_EXPRESS -> PaymentSource(UiPaymentType.AMERICAN_EXPRESS, lastItems)
            PaymentCard.Brand.DINERS_CLUB -> PaymentSource(UiPaymentType.DINERS, lastItems)
            PaymentCard.Brand.DISCOVER -> PaymentSource(UiPaymentType.DISCOVER, lastItems)
            PaymentCard.Brand.MASTER_CARD -> PaymentSource(UiPaymentType.MASTER_CARD, lastItems)
            PaymentCard.Brand.VISA -> PaymentSource(UiPaymentType.VISA, lastItems)
            PaymentCard.Brand.JCB -> PaymentSource(UiPaymentType.JCB, lastItems)
            PaymentCard.Brand.UNKNOWN -> PaymentSource(UiPaymentType.UNKNOWN, lastItems)
            PaymentCard.Brand.APPLE_PAY -> PaymentSource(UiPaymentType.APPLE_PAY, lastItems)
            PaymentCard.Brand.GOOGLE_PAY -> PaymentSource(UiPaymentType.GOOGLE_PAY, lastItems)
            // A null brand maps to UNKNOWN, while any unlisted brand maps to PUBLIC_PAID.
            null -> PaymentSource(UiPaymentType.UNKNOWN, lastItems)
            else -> PaymentSource(UiPaymentType.PUBLIC_PAID, lastItems)
        }
    }
}
