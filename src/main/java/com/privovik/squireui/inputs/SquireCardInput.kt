package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.stripe.android.model.CardParams
import com.stripe.android.view.CardInputWidget

/**
 * A payment card input: its value is the typed card while the card is valid, null otherwise, and
 * [onValidChanged] hears each change of validity.
 */
class SquireCardInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireInput
) : SquireInput<CardParams?>(context, attrs, defStyleAttr) {

    val cardWidget = CardInputWidget(context).apply {
        postalCodeEnabled = true
        postalCodeRequired = true
    }

    @JvmField
    var cardParams: CardParams? = null

    var onValidChanged: (Boolean) -> Unit = {}

    init {
        inputContainer.addView(cardWidget, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // cardParams holds a card only while it is valid.
        cardWidget.setCardValidCallback { valid, _ ->
            cardParams = if (valid) cardWidget.cardParams else null
            onValidChanged(valid)
        }
    }

    fun setCardValidListener(listener: (Boolean) -> Unit) {
        onValidChanged = listener
    }

    /** Focus of the number field, after the input's own focus handling. */
    fun setOnInputFocusChanged(listener: (Boolean) -> Unit) {
        val own = focusableView.onFocusChangeListener
        focusableView.setOnFocusChangeListener { view, hasFocus -> own?.onFocusChange(view, hasFocus); listener(hasFocus) }
    }

    /** Fills the fields with a card entered before (expiry as MMYY). */
    fun setCardDetails(expMonth: Int, expYear: Int, number: String, cvc: String, postalCode: String?) {
        cardWidget.cardNumberEditText.setText(number)
        cardWidget.expiryDateEditText.setText("%02d%02d".format(expMonth, expYear % 100))
        cardWidget.cvcEditText.setText(cvc)
        cardWidget.postalCodeEditText.setText(postalCode.orEmpty())
    }

    override val focusableView: View
        get() = cardWidget.cardNumberEditText

    override fun setHint(hint: Text?) {
        cardWidget.cardNumberEditText.hint = hint?.resolveString(context)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        for (index in 0 until cardWidget.childCount) cardWidget.getChildAt(index).isEnabled = enabled
    }

    override fun getInputValue(): CardParams? = cardParams

    /** A card cannot be shown back in the fields, so only clearing them is applied. */
    override fun setInputValueInternal(value: CardParams?) {
        if (value == null) {
            for (index in 0 until cardWidget.childCount) (cardWidget.getChildAt(index) as? android.widget.EditText)?.text?.clear()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
