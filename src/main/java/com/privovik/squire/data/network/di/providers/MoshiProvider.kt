/*
 * Supplies the Moshi used for backend JSON, and each get() builds a new instance. Duration goes
 * through DurationJsonAdapter and the listed value types go through ValueAdapters.
 * KotlinJsonAdapterFactory is added with addLast, so both earlier adapters are tried before it.
 */
package com.privovik.squire.data.network.di.providers

import com.privovik.common.network.adapters.DurationJsonAdapter
import com.privovik.common.time.UtcDateTime
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Currency
import javax.inject.Inject
import javax.inject.Provider

/**
 * Moshi for the backend: the generated adapters where the classes have them, reflection for the
 * others (last), and the value types below.
 */
class MoshiProvider @Inject constructor() : Provider<Moshi> {
    override fun get(): Moshi = Moshi.Builder()
        .add(Duration::class.java, DurationJsonAdapter())
        .add(ValueAdapters)
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * ISO-8601 text: instants for UtcDateTime, offset date-times, days; currency codes and zone ids.
     */
    private object ValueAdapters {
        @ToJson fun utcToJson(value: UtcDateTime): String = DateTimeFormatter.ISO_INSTANT.format(value.zonedDateTime)
        // The text must carry an offset or zone. The same instant is then moved to UTC, so 12:00
        // at +02:00 comes back as 10:00 UTC. Text without an offset throws DateTimeParseException.
        @FromJson fun utcFromJson(value: String): UtcDateTime = UtcDateTime(ZonedDateTime.parse(value).withZoneSameInstant(ZoneId.of("UTC")))

        // Writes the value's own offset rather than UTC and drops any region id. A value in
        // Europe/Paris therefore reads back through zonedFromJson with a fixed offset.
        @ToJson fun zonedToJson(value: ZonedDateTime): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value)
        @FromJson fun zonedFromJson(value: String): ZonedDateTime = ZonedDateTime.parse(value)

        @ToJson fun dayToJson(value: LocalDate): String = value.toString()
        @FromJson fun dayFromJson(value: String): LocalDate = LocalDate.parse(value)

        @ToJson fun currencyToJson(value: Currency): String = value.currencyCode
        // Currency.getInstance throws IllegalArgumentException for an unknown code, and ZoneId.of
        // below throws for an unknown id, so one bad field fails the whole parse.
        @FromJson fun currencyFromJson(value: String): Currency = Currency.getInstance(value)

        @ToJson fun zoneToJson(value: ZoneId): String = value.id
        @FromJson fun zoneFromJson(value: String): ZoneId = ZoneId.of(value)
    }
}
