package com.privovik.squireui.rows

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row naming how something is paid: the kind of payment and, for cards, their last digits.
 */
class RowPayment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class UiPaymentType(val label: String) {
        VISA("Visa"),
        MASTER_CARD("Mastercard"),
        AMERICAN_EXPRESS("American Express"),
        DISCOVER("Discover"),
        DINERS("Diners Club"),
        JCB("JCB"),
        APPLE_PAY("Apple Pay"),
        GOOGLE_PAY("Google Pay"),
        GIFTCARD("Gift card"),
        PUBLIC_PAID("Card"),
        UNKNOWN("Card")
    }

    data class PaymentSource(val paymentType: UiPaymentType, val lastItems: String = "")

    private val type = TextView(context)
    private val digits = TextView(context)

    /** A note on the payment (e.g. when it is charged), shown after the digits. */
    val paymentInfo = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(type, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(digits)
        addView(paymentInfo)
    }

    fun setPaymentSource(value: PaymentSource) {
        type.text = value.paymentType.label
        digits.text = if (value.lastItems.isEmpty()) "" else "•••• ${value.lastItems}"
    }
}
