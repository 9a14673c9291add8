// Stand-in for Stripe's Android SDK card widgets (not served): the fields of the card widget.
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class StripeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        setSingleLine()
    }
}

/**
 * Takes plain digits with no grouping, unlike Stripe's number field, which spaces the number as it
 * is typed.
 */
class CardNumberEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StripeEditText(context, attrs)

class ExpiryDateEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StripeEditText(context, attrs)

class CvcEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StripeEditText(context, attrs)

class PostalCodeEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StripeEditText(context, attrs) {
    init {
        inputType = InputType.TYPE_CLASS_TEXT
    }
}
