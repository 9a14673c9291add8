/*
 * Formats money amounts as display text with the shared currency format, including a promo or gift
 * card line colored with the theme's success attribute.
 */
package com.privovik.squire.screens.appointment_details

import com.privovik.common.Money
import com.privovik.common.utils.MoneyUtils
import com.privovik.resources.Color
import com.privovik.resources.Text.ColoredText
import com.privovik.resources.Text.PlainText
import com.privovik.resources.Text.ResText
import com.privovik.resources.toPlainText
import com.privovik.squirecutzconnect.R
import java.util.Currency
import kotlin.math.abs

/**
 * Uses the absolute cents, so -500 and 500 format the same, then places that amount into the promo
 * or gift card string resource.
 */
fun promoOrGiftCardText(money: Money): ColoredText {
    return ColoredText(
        Color.ThemeColor(R.attr.squireColorSuccess),
        ResText(
            R.string.booking_cart_promo_or_gift_card_value,
            listOf(money.copy(cents = abs(money.cents)).formatWith(MoneyUtils.currencyFormat).toPlainText()),
        )
    )
}

/**
 * Pairs this currency with raw cents as Money before formatting it as plain text.
 */
fun Currency.formatMoney(cents: Long) =
    PlainText(Money(this, cents).formatWith(MoneyUtils.currencyFormat))
