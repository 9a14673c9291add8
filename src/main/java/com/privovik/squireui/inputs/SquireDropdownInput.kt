/*
 * A drop-down text input built on MaterialAutoCompleteTextView whose value is the selected or
 * typed string. It inflates its binding into the parent's inputContainer and shows the option list
 * when clicked or when the parent applies the focused state. Options come from setDropdownValues
 * as a simple ArrayAdapter.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.InputSquireDropdownBinding
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class SquireDropdownInput @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.squireDropdownInput
) : SquireInput<String>(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Attached to inputContainer as soon as it is inflated, so the field is part of the parent
     * layout from construction.
     */
    private val binding = InputSquireDropdownBinding.inflate(LayoutInflater.from(context), inputContainer, true)

    val input = binding.input

    init {
        input.setOnClickListener{
            input.showDropDown()
        }
    }

    /**
     * Opens the list whenever the input becomes focused, in addition to opening it on a click.
     */
    override fun applyFocusedState() {
        super.applyFocusedState()
        input.showDropDown()
    }

    fun setDropdownValues(values: List<CharSequence>) {
        input.setAdapter(ArrayAdapter<CharSequence>(context, R.layout.simple_dropdown_item, values))
    }

    /**
     * A null hint clears the field's hint.
     */
    override fun setHint(hint: Text?) {
        this.binding.input.hint = hint?.resolve(context)
    }

    override val focusableView: MaterialAutoCompleteTextView
        get() = this.binding.input

    override fun getInputValue(): String {
        return binding.input.text.toString()
    }

    /**
     * Passing false skips filtering, so setting a value in code does not open the list or narrow
     * its options.
     */
    override fun setInputValueInternal(value: String) {
        binding.input.setText(value, false)
    }

}
