/*
 * A label-style input that holds a TemporalAccessor and shows it as text. It uses the string
 * resource in patternRes as a DateTimeFormatter pattern in the default locale, or toString when no
 * pattern is set.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import com.privovik.squirecutzconnect.R
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale

class SquireDateLabelInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.squireLabelInput
) : SquireLabelInput<TemporalAccessor?>(context, attrs, defStyleAttr) {

    /**
     * -1 means no pattern is set, so the value's own toString is shown.
     */
    var patternRes: Int = -1
    private var inputValue: TemporalAccessor? = null

    override fun getInputValue(): TemporalAccessor? {
        return inputValue
    }

    /**
     * A null value gives a null label in both branches. The value is stored only after the label
     * is set, so if formatting throws (for example, the pattern needs a field the value lacks),
     * the previous value is kept.
     */
    override fun setInputValueInternal(value: TemporalAccessor?) {
        if(patternRes == -1) {
            binding.labelTv.text = value?.toString()
        } else {
            val string = context.resources.getString(patternRes)
            binding.labelTv.text = value?.let {
                DateTimeFormatter.ofPattern(string, Locale.getDefault()).format(it)
            }
        }
        inputValue = value
    }

}
