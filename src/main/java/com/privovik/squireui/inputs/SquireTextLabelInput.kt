package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R

/**
 * A label input whose value is a text; a tap opens whatever its click listener shows.
 */
class SquireTextLabelInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireLabelInput
) : SquireLabelInput<Text?>(context, attrs, defStyleAttr) {

    private var value: Text? = null

    override fun getInputValue(): Text? = value

    override fun setInputValueInternal(value: Text?) {
        this.value = value
        binding.labelTv.text = value?.resolve(context)
    }
}
