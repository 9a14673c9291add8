/*
 * Formats amounts held in cents as currency strings for the default locale. Three DecimalFormat
 * variants are built once: one with at least two fraction digits, one with zero to two, and one
 * with none. formatMoney converts the cents with centsToDecimal, applies the chosen format and
 * trims surrounding whitespace.
 */
package com.privovik.common.utils

import com.privovik.common.centsToDecimal

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object MoneyUtils {
    val currencyFormat: DecimalFormat
    private val currencyFormatNoCents: DecimalFormat
    private val currencyFormatNoFraction: DecimalFormat

    /**
     * The locale is read only once, so later changes to the default locale do not affect these
     * formats.
     */
    init {
        val currentLocale = Locale.getDefault()
        currencyFormatNoCents =
            (NumberFormat.getCurrencyInstance(currentLocale) as DecimalFormat).apply {
                isGroupingUsed = true
                minimumFractionDigits = 0
                maximumFractionDigits = 2
            }
        currencyFormat =
            (NumberFormat.getCurrencyInstance(currentLocale) as DecimalFormat).apply {
                minimumFractionDigits = 2
            }
        currencyFormatNoFraction =
            (NumberFormat.getCurrencyInstance(currentLocale) as DecimalFormat).apply {
                maximumFractionDigits = 0
            }
    }

    fun formatMoney(
        amount: Long,
        format: DecimalFormat = currencyFormat,
    ) = format.format(centsToDecimal(amount)).trim()
}
