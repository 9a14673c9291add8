// Stand-in for Stripe's Android SDK card widget (not served): number, expiry (MMYY), CVC and
// postal code fields; a card is valid when the number passes the Luhn check (13 to 19 digits), the
// expiry month has not passed, the CVC has 3 or 4 digits and, when required, a postal code is typed.
package com.stripe.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.stripe.android.model.CardParams
import java.time.YearMonth

class CardInputWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val cardNumberEditText = CardNumberEditText(context).apply { hint = "Card number" }
    /**
     * Expects four bare digits (MMYY), unlike Stripe's expiry field, which inserts a slash between
     * month and year.
     */
    val expiryDateEditText = ExpiryDateEditText(context).apply { hint = "MMYY" }
    val cvcEditText = CvcEditText(context).apply { hint = "CVC" }
    val postalCodeEditText = PostalCodeEditText(context).apply { hint = "ZIP" }

    var postalCodeEnabled: Boolean = true
        set(value) {
            field = value
            postalCodeEditText.isVisible = value
        }
    var postalCodeRequired: Boolean = false

    private var callback: CardValidCallback? = null

    init {
        orientation = HORIZONTAL
        listOf(cardNumberEditText, expiryDateEditText, cvcEditText, postalCodeEditText).forEachIndexed { index, field ->
            addView(field, LayoutParams(0, LayoutParams.WRAP_CONTENT, if (index == 0) 2f else 1f))
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) = notifyValidity()
            })
        }
    }

    fun setCardValidCallback(callback: CardValidCallback?) {
        this.callback = callback
        notifyValidity()
    }

    /** The typed card, or null while it is not valid. */
    val cardParams: CardParams?
        get() {
            if (invalidFields().isNotEmpty()) return null
            val expiry = expiryDateEditText.text.toString()
            // No brand is passed, so P.O stays "unknown", whereas Stripe's widget fills in the
            // brand it detects from the number.
            return CardParams(
                number = cardNumberEditText.text.toString(),
                expMonth = expiry.take(2).toInt(),
                expYear = 2000 + expiry.drop(2).toInt(),
                cvc = cvcEditText.text.toString(),
                postalCode = postalCodeEditText.text.toString().ifEmpty { null }
            )
        }

    private fun notifyValidity() {
        val invalid = invalidFields()
        callback?.onInputChanged(invalid.isEmpty(), invalid)
    }

    private fun invalidFields(): Set<CardValidCallback.Fields> = buildSet {
        if (!luhnValid(cardNumberEditText.text.toString())) add(CardValidCallback.Fields.Number)
        if (!expiryValid(expiryDateEditText.text.toString())) add(CardValidCallback.Fields.Expiry)
        // Any 3 or 4 digits pass whatever the card, unlike Stripe's widget, which requires the CVC
        // length of the detected brand.
        if (cvcEditText.text.toString().let { it.length !in 3..4 || !it.all(Char::isDigit) }) add(CardValidCallback.Fields.Cvc)
        if (postalCodeEnabled && postalCodeRequired && postalCodeEditText.text.isNullOrBlank()) add(CardValidCallback.Fields.Postal)
    }

    private fun luhnValid(number: String): Boolean {
        if (number.length !in 13..19 || !number.all(Char::isDigit)) return false
        val sum = number.reversed().mapIndexed { index, c ->
            val digit = c - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }

    private fun expiryValid(expiry: String): Boolean {
        if (expiry.length != 4 || !expiry.all(Char::isDigit)) return false
        val month = expiry.take(2).toInt()
        if (month !in 1..12) return false
        return !YearMonth.of(2000 + expiry.drop(2).toInt(), month).isBefore(YearMonth.now())
    }
}
