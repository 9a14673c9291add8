/*
 * Wraps a ZonedDateTime in the shop's zone and implements ChronoZonedDateTime by delegating each
 * query and arithmetic call to it. Only with(adjuster) and plus(TemporalAmount) rewrap their
 * result as a ShopDateTime; every other derived value comes back as the bare ZonedDateTime.
 * Instances come from this constructor, from fromLocalDateTime, or from
 * UtcDateTime.toShopDateTime.
 */
package com.privovik.common.time

import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Month
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.chrono.ChronoLocalDateTime
import java.time.chrono.ChronoZonedDateTime
import java.time.temporal.Temporal
import java.time.temporal.TemporalAdjuster
import java.time.temporal.TemporalAmount
import java.time.temporal.TemporalField
import java.time.temporal.TemporalUnit

/**
 * Datetime that is relative to the shop. This means is the day, month and time for a given shop.
 * It takes into account when daylight saving occurs!
 *
 * Use [withZoneSameInstant] to get from shop zoned to UTC.
 */
class ShopDateTime(val field: ZonedDateTime) : ChronoZonedDateTime<LocalDate>, Serializable {

    /**
     * These values are copied once at construction; since ZonedDateTime is immutable, they always
     * match field.
     */
    val year: Int = field.year
    val month: Month = field.month
    val dayOfMonth: Int = field.dayOfMonth
    val dayOfYear: Int = field.dayOfYear
    val hour: Int = field.hour
    val minute: Int = field.minute

    override fun getOffset(): ZoneOffset = field.offset

    override fun getZone(): ZoneId = field.zone

    /**
     * Returns the bare ZonedDateTime, unlike the plus(TemporalAmount) overload below.
     */
    override fun plus(amount: Long, unit: TemporalUnit?): ChronoZonedDateTime<LocalDate> =
        field.plus(amount, unit)

    /**
     * Rewraps the result, so for example TemporalAdjusters.firstDayOfMonth() keeps the
     * ShopDateTime type.
     */
    override fun with(adjuster: TemporalAdjuster): ChronoZonedDateTime<LocalDate> =
        ShopDateTime(field.with(adjuster))

    override fun plus(amount: TemporalAmount?): ChronoZonedDateTime<LocalDate> =
        ShopDateTime(field.plus(amount))

    override fun with(field: TemporalField?, newValue: Long): ChronoZonedDateTime<LocalDate> =
        this.field.with(field, newValue)

    /**
     * ZonedDateTime equality compares local time, offset and zone. A UtcDateTime for the same
     * instant is therefore never equal to a ShopDateTime.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopDateTime) return false
        if (field != other.field) return false
        return true
    }

    override fun hashCode(): Int = field.hashCode()

    override fun isSupported(field: TemporalField?): Boolean =
        this.field.isSupported(field)

    override fun toLocalDateTime(): ChronoLocalDateTime<LocalDate> = field.toLocalDateTime()

    override fun toString(): String = "ShopDateTime(field=$field)"

    override fun until(temporal: Temporal?, unit: TemporalUnit?): Long = field.until(temporal, unit)

    override fun withEarlierOffsetAtOverlap(): ChronoZonedDateTime<LocalDate> = field.withEarlierOffsetAtOverlap()

    override fun withLaterOffsetAtOverlap(): ChronoZonedDateTime<LocalDate> = field.withLaterOffsetAtOverlap()

    /**
     * Gives the same instant in id as a plain ZonedDateTime, not a UtcDateTime.
     */
    override fun withZoneSameInstant(id: ZoneId?): ChronoZonedDateTime<LocalDate> = field.withZoneSameInstant(id)

    override fun withZoneSameLocal(id: ZoneId?): ChronoZonedDateTime<LocalDate> = field.withZoneSameLocal(id)

    companion object {
        // dateTime is read as shop wall-clock time. ZonedDateTime.of moves a time that falls in a
        // daylight-saving gap forward by the gap length, and in an overlap it picks the earlier
        // offset.
        fun fromLocalDateTime(dateTime: LocalDateTime, shopZoneId: ZoneId): ShopDateTime {
            return ShopDateTime(ZonedDateTime.of(dateTime, shopZoneId))
        }
    }
}
