/*
 * Collects an amount of money as text: a TextView shows the currency symbol, and a decimal
 * EditText beside it takes the amount through MoneyInputFilter. Reading parses the text with the
 * current currency, writing formats cents as a two-place decimal, and each edit stamps
 * lastInputTime. Setting currency changes only the symbol and the currency used when parsing.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.privovik.common.Money
import com.privovik.common.currencySymbolOf
import com.privovik.common.parseMoney
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.MoneyInputFilter
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

/**
 * An amount of money: the currency symbol before a decimal field that takes up to two decimals.
 */
class SquireMoneyInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireInput
) : SquireInput<Money?>(context, attrs, defStyleAttr) {

    /**
     * Declared before currency and the init block so it exists when either of them writes the
     * symbol text.
     */
    private val symbol = TextView(context)

    val input: TextInputEditText = TextInputEditText(context).apply {
        background = null
        setSingleLine()
        // This gives a number keyboard with a decimal point. No signed flag is set, so no sign is
        // offered.
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        filters = arrayOf(MoneyInputFilter())
        setHintTextColor(textHintColor)
    }

    /** The currency of the amount; the default locale's when none is set. */
    var currency: Currency? = null
        set(value) {
            field = value
            symbol.text = currencySymbolOf(currencyOrDefault())
        }

    init {
        // The property's null initializer does not run the setter, so the symbol is set here once.
        // Otherwise it would stay empty until currency is assigned.
        symbol.text = currencySymbolOf(currencyOrDefault())
        inputContainer.addView(
            LinearLayout(context).apply {
                addView(symbol)
                // Width 0 with weight 1 lets the field take all the width the symbol leaves.
                addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            },
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                lastInputTime = System.currentTimeMillis()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override val focusableView: View
        get() = input

    override fun setHint(hint: Text?) {
        input.hint = hint?.resolveString(context)
    }

    /** The typed amount; null while the field is empty or not an amount. */
    override fun getInputValue(): Money? = parseMoney(input.text?.toString().orEmpty(), currencyOrDefault())

    override fun setInputValueInternal(value: Money?) {
        // Cents become a decimal with scale 2, so 1250 cents gives 12.50 and 5 gives 0.05.
        // toPlainString keeps the result out of exponent form, and a null value clears the field.
        input.setText(value?.let { BigDecimal.valueOf(it.cents, 2).toPlainString() })
    }

    private fun currencyOrDefault(): Currency = currency ?: Currency.getInstance(Locale.getDefault())
}
