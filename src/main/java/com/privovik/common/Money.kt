/*
 * Holds an amount as whole cents of one Currency. Addition rejects mixed currencies, and both
 * formatters divide cents by 100 through centsToDecimal and show the symbol from currencySymbolOf.
 */
package com.privovik.common

import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Currency

data class Money(
    val currency: Currency,
    val cents: Long
) : Serializable {

    val currencySymbol = currencySymbolOf(currency)

    fun formatWith(format: DecimalFormat): String {
        // The caller's fraction digit limits are saved and re-applied after the symbols are
        // replaced. The passed format keeps the new symbols afterwards.
        val prevMaximumFractionDigits = format.maximumFractionDigits
        val prevMinimumFractionDigits = format.minimumFractionDigits

        val symbols = DecimalFormatSymbols()
        symbols.currency = currency
        symbols.currencySymbol = currencySymbol

        format.decimalFormatSymbols = symbols
        format.minimumFractionDigits = prevMinimumFractionDigits
        format.maximumFractionDigits = prevMaximumFractionDigits

        return format.format(centsToDecimal(cents))
    }

    fun isNonZero(): Boolean {
        return cents != 0L
    }

    operator fun plus(subtractive: Money): Money {
        if (currency != subtractive.currency) {
            throw IllegalArgumentException("Currency of Money you operation on should be same")
        }
        return Money(
            currency = currency,
            cents = cents + subtractive.cents
        )
    }

    fun format2(): String {
        // Starts from the default locale's currency pattern; only the symbols are replaced.
        val c = NumberFormat.getCurrencyInstance() as DecimalFormat
        val s = DecimalFormatSymbols()
        s.currency = currency
        s.currencySymbol = currencySymbol
        c.decimalFormatSymbols = s

        c.isGroupingUsed = true

        // Example: 150 cents gives 1.50, 200 gives 2 and 0 gives 0. Every negative amount is below
        // 100, so -200 shows as -2.00.
        if (cents != 0L && (cents < 100 || cents % 100 != 0L)) {
            c.minimumFractionDigits = 2
            c.maximumFractionDigits = 2
        } else {
            c.minimumFractionDigits = 0
            c.maximumFractionDigits = 2
        }

        return c.format(centsToDecimal(cents))
    }

    companion object
}
