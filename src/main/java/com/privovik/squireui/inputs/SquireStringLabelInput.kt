/*
 * A label-style input whose String value is written to and read back from the inherited binding's
 * labelTv.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import com.privovik.squirecutzconnect.R

@Suppress("unused")
class SquireStringLabelInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.squireLabelInput
) : SquireLabelInput<String?>(context, attrs, defStyleAttr) {

    override fun getInputValue(): String? {
        // Null text yields null rather than an empty string.
        return binding.labelTv.text?.toString()
    }

    override fun setInputValueInternal(value: String?) {
        binding.labelTv.text = value
    }
}
