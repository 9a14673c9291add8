/*
 * Conversion, symbol and parsing helpers used by Money.
 */
package com.privovik.common

import timber.log.Timber
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

fun centsToDecimal(cents: Long): BigDecimal {
    // Dividing by 100 always terminates, so this exact divide never throws; for example, 150 gives
    // 1.5.
    return BigDecimal(cents).divide(BigDecimal(100))
}

fun currencySymbolOf(currency: Currency): String {
    val l = currency.getSymbol(Locale.US)
    return when {
        l.contains("$") -> "$"
        currency.currencyCode == "GBP" -> "£"
        else -> currency.symbol
    }
}

fun parseMoney(text: String, currency: Currency): Money? {
    return try {
        if (text.isEmpty()) {
            null
        } else {
            // longValueExact throws when a fraction of a cent remains, as with "1.005". That lands
            // in the catch and yields null, the same as non-numeric text.
            val cents = BigDecimal(text).multiply(BigDecimal.valueOf(100)).longValueExact()
            Money(currency, cents)
        }
    } catch (ex: Exception) {
        Timber.e(ex, "money parse error")
        null
    }
}
