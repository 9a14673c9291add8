/*
 * Checks the formatting and parsing helpers with the default locale set to US. It covers money in
 * minor units, phone numbers, shop and UTC times in New York, and inclusive date ranges.
 */
package com.privovik.common

import com.privovik.common.time.LocalDateRange
import com.privovik.common.time.ShopDateTime
import com.privovik.common.time.UtcDateTime
import com.privovik.common.utils.MoneyUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Currency
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

class FormattingTest {

    companion object {
        /**
         * Runs once before any test, so currency symbols and grouping follow the US locale; the UK
         * case passes its own format.
         */
        @BeforeClass
        @JvmStatic
        fun usLocale() = Locale.setDefault(Locale.US)
    }

    private val usd = Currency.getInstance("USD")

    @Test
    fun moneyShowsCentsOnlyWhenThereAreAny() {
        // Amounts are in minor units. 1200 cents leaves no cents over and prints as $12, while 150
        // prints as $1.50.
        assertEquals("$12", Money(usd, 1200).format2())
        assertEquals("$1.50", Money(usd, 150).format2())
        assertEquals("$0.05", Money(usd, 5).format2())
        assertEquals("$1,234.50", MoneyUtils.formatMoney(123450))
        // With the UK currency format, 300 shows as £3.00, and both decimals are kept.
        assertEquals("£3.00", MoneyUtils.formatMoney(300, java.text.NumberFormat.getCurrencyInstance(Locale.UK) as java.text.DecimalFormat))
        // 12.5 parses to 1250 cents. 1.005 has a third decimal, which USD's two fraction digits
        // cannot hold, so that parse gives null.
        assertEquals(Money(usd, 1250), parseMoney("12.5", usd))
        assertNull(parseMoney("1.005", usd))
        assertEquals(Money(usd, 350), Money(usd, 100) + Money(usd, 250))
    }

    @Test(expected = IllegalArgumentException::class)
    fun addingMoneyOfTwoCurrenciesThrows() {
        Money(usd, 1) + Money(Currency.getInstance("GBP"), 1)
    }

    @Test
    fun phonesAreReadAsInternationalAndWrittenAsE164() {
        // A number without a plus is still read with a leading country code, so 1 415-555-2671
        // becomes +14155552671.
        assertEquals("+14155552671", parsePhone("1 415-555-2671")!!.toE164())
        assertEquals("+442071838750", parsePhone("+44 20 7183 8750")!!.toE164())
        assertNull(parsePhone("  "))
        assertNull(parsePhone("abc"))
    }

    @Test
    fun shopAndUtcTimesConvertAcrossDaylightSaving() {
        val utc = UtcDateTime(ZonedDateTime.of(2026, 7, 1, 16, 30, 0, 0, ZoneOffset.UTC))
        val shop = utc.toShopDateTime(ZoneId.of("America/New_York"))
        // 16:30 UTC on 1 July is 12:30 in New York, because daylight saving puts the city at
        // UTC−4.
        assertEquals(12, shop.hour)
        assertEquals("2026-07-01T16:30:00.000Z", utc.toString())
        // 02:30 on the spring-forward night does not exist in New York and moves on an hour
        val gap = ShopDateTime.fromLocalDateTime(LocalDateTime.of(2026, 3, 8, 2, 30), ZoneId.of("America/New_York"))
        assertEquals(3, gap.hour)
    }

    @Test(expected = IllegalArgumentException::class)
    fun utcDateTimeRejectsOtherOffsets() {
        UtcDateTime(ZonedDateTime.of(2026, 7, 1, 16, 30, 0, 0, ZoneOffset.ofHours(2)))
    }

    @Test
    fun dateRangesIterateInclusivelyAndEmptyOnesAreEqual() {
        val start = LocalDate.of(2026, 2, 27)
        // 27 Feb to 1 Mar 2026 holds three days, with 28 Feb between, because both ends count.
        assertEquals(
            listOf(start, start.plusDays(1), start.plusDays(2)),
            LocalDateRange(start, LocalDate.of(2026, 3, 1)).toList(),
        )
        // An end before the start gives an empty range, and any two empty ranges compare equal
        // whatever their dates.
        assertTrue(LocalDateRange(start, start.minusDays(1)).none())
        assertEquals(LocalDateRange(start, start.minusDays(1)), LocalDateRange(start.plusDays(5), start))
    }
}
