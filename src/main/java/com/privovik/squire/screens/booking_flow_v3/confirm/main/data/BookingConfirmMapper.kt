/*
 * Builds display values for the confirm sheet from domain values: money as text, discounts as
 * negative amounts, and one list row per payment method. Each function is stateless and returns
 * Text or Image descriptions from the resources module.
 */
package com.privovik.squire.screens.booking_flow_v3.confirm.main.data

import com.privovik.common.Money
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.screens.booking_flow_v3.booking.data.PaymentMethod
import com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter.BookingConfirmPaymentMethodListItem
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.gap.BottomGap

/** Texts and rows of the confirm sheet. */
object BookingConfirmMapper {

    /**
     * Colors the text with the theme's secondary label color over the SubHeadline1 appearance.
     */
    fun summaryRowTitle(text: Text): Text =
        Text.ColoredText(Color.ThemeColor(R.attr.squireColorSecondaryLabel), Text.AppearanceText(R.style.TextAppearance_Squire_SubHeadline1, text))

    /**
     * Formats with format2 as plain text, without styling.
     */
    fun formatMoney(money: Money): Text = Text.PlainText(money.format2())

    /** A discount: shown as minus its amount. */
    fun amount(money: Money): Text = summaryRowTitle(Text.PlainText("-" + money.copy(cents = kotlin.math.abs(money.cents)).format2()))

    /**
     * Each row gets the method id, a GAP_1 bottom gap, an icon and a label; cards show bullets and
     * their last four digits, e.g. a StripeCard number ending 4242 shows 4242 via takeLast, while
     * a PaymentCard uses its last4 field.
     */
    fun toListItem(method: PaymentMethod, isSelected: Boolean, isEnabled: Boolean) = BookingConfirmPaymentMethodListItem(
        method.id,
        BottomGap.GAP_1,
        when (method) {
            is PaymentMethod.GooglePay -> Image.ResImage(R.drawable.ic_google_pay_gray)
            is PaymentMethod.PayInPerson -> Image.ResImage(R.drawable.ic_pay_in_person)
            is PaymentMethod.PaymentCard -> Image.ResImage(method.paymentCard.brand.iconResId)
            is PaymentMethod.StripeCard -> Image.ResImage(method.stripeCardInfo.brand.iconResId)
        },
        when (method) {
            is PaymentMethod.GooglePay -> Text.ResText(R.string.payment_google_pay)
            is PaymentMethod.PayInPerson -> Text.ResText(R.string.payment_pay_in_person)
            is PaymentMethod.PaymentCard -> Text.PlainText("•••• ${method.paymentCard.last4}")
            is PaymentMethod.StripeCard -> Text.PlainText("•••• ${method.stripeCardInfo.number.takeLast(4)}")
        },
        isSelected,
        isEnabled,
    )
}
