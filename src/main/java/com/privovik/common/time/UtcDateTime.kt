/*
 * Wraps a ZonedDateTime whose offset must be UTC and implements ChronoZonedDateTime by delegating
 * to it. toShopDateTime converts the same instant into a shop zone. Results of plus, with and zone
 * changes are plain ZonedDateTime values, so the UTC check applies only at construction.
 */
package com.privovik.common.time

import java.io.Serializable
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.chrono.ChronoLocalDateTime
import java.time.chrono.ChronoZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.Temporal
import java.time.temporal.TemporalField
import java.time.temporal.TemporalUnit

/**
 * A dateTime that is always in UTC! Does not support Daylight Saving time.
 *
 */
class UtcDateTime(
    val zonedDateTime: ZonedDateTime
): ChronoZonedDateTime<LocalDate>, Serializable {

    /**
     * Only the offset is checked, not the zone. A Europe/London value in winter (+00:00) passes,
     * while the same zone in summer (+01:00) throws IllegalArgumentException.
     */
    init {
        if (zonedDateTime.offset != ZoneOffset.UTC) throw IllegalArgumentException("$zonedDateTime is not UTC zoned")
    }

    /**
     * Keeps the instant and changes the wall clock; for example, 12:00Z becomes 13:00 in a zone at
     * +01:00.
     */
    fun toShopDateTime(shopZoneId: ZoneId): ShopDateTime {
        return ShopDateTime(zonedDateTime.withZoneSameInstant(shopZoneId))
    }

    override fun getOffset(): ZoneOffset = zonedDateTime.offset

    override fun getZone(): ZoneId = zonedDateTime.zone

    override fun plus(amount: Long, unit: TemporalUnit?): ChronoZonedDateTime<LocalDate> {
        return zonedDateTime.plus(amount, unit)
    }

    /**
     * Prints to millisecond precision with a literal Z, e.g. T12:05:30.250Z; digits below
     * milliseconds are dropped.
     */
    override fun toString(): String {
        return format(formatter)
    }

    override fun with(field: TemporalField?, newValue: Long): ChronoZonedDateTime<LocalDate> {
        return zonedDateTime.with(field, newValue)
    }

    override fun withZoneSameInstant(zone: ZoneId): ChronoZonedDateTime<LocalDate> {
        return zonedDateTime.withZoneSameInstant(zone)
    }

    /**
     * ZonedDateTime equality also compares the zone, so ZoneOffset.UTC and ZoneId.of("UTC") at the
     * same instant are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UtcDateTime) return false
        if (zonedDateTime != other.zonedDateTime) return false
        return true
    }

    override fun hashCode() = zonedDateTime.hashCode()

    override fun isSupported(field: TemporalField?): Boolean = zonedDateTime.isSupported(field)

    override fun toLocalDateTime(): ChronoLocalDateTime<LocalDate> = zonedDateTime.toLocalDateTime()

    override fun until(temporal: Temporal?, unit: TemporalUnit?): Long = zonedDateTime.until(temporal, unit)

    override fun withEarlierOffsetAtOverlap(): ChronoZonedDateTime<LocalDate> = zonedDateTime.withEarlierOffsetAtOverlap()

    override fun withLaterOffsetAtOverlap(): ChronoZonedDateTime<LocalDate> = zonedDateTime.withLaterOffsetAtOverlap()

    override fun withZoneSameLocal(id: ZoneId?): ChronoZonedDateTime<LocalDate> {
        return zonedDateTime.withZoneSameLocal(id)
    }

    companion object {
        /**
         * The Z is quoted text rather than an offset pattern. withZone(UTC) converts any zoned
         * input to UTC before formatting.
         */
        val formatter = DateTimeFormatter
            .ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(ZoneOffset.UTC)
    }
}
