package com.privovik.common.data.storage.converters

import androidx.room.TypeConverter
import java.util.Currency

/** Stores a currency as its ISO 4217 code. */
class CurrencyConverter {
    @TypeConverter
    fun fromCurrency(currency: Currency?): String? = currency?.currencyCode

    @TypeConverter
    fun toCurrency(code: String?): Currency? = code?.let(Currency::getInstance)
}
