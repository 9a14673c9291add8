/*
 * Limits a text field's edits to money amounts. Each proposed edit is spliced into the field's
 * current text, and the edit is kept only if the resulting text is still an amount.
 */
package com.privovik.squireui.utils

import android.text.InputFilter
import android.text.Spanned
import java.text.DecimalFormatSymbols
import java.util.regex.Pattern

class MoneyInputFilter(maximumIntegerDigits: Int = 6) : InputFilter {
    private val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
    /**
     * The separator comes from the default locale and is escaped. With 6 digits, "123456.78" and
     * "." match, while "1234567" and "1.234" do not.
     */
    private val amountPattern: Pattern = Pattern.compile(
        "[0-9]{0," + maximumIntegerDigits + "}(\\$decimalSeparator[0-9]{0,2})?|(\\$decimalSeparator)?"
    )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // This is the text the field would hold: dest with [dstart, dend) replaced by
        // source[start, end).
        val newVal = dest.subSequence(0, dstart).toString() +
                source.subSequence(start, end).toString() +
                dest.subSequence(dend, dest.length).toString()
        // Returning null keeps the edit, and "" drops the inserted text.
        return if (newVal.equals("0") || newVal.equals("0$decimalSeparator") || amountPattern.matcher(newVal).matches()) {
            null // accept edit
        } else {
            "" // reject edit
        }
    }
}
