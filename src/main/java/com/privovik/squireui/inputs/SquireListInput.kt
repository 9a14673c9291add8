/*
 * Field whose value is a list of SquireListItem shown in an embedded list, with a hint label that
 * hides once items are set. A dedicated focusableView inside the layout takes focus and clicks.
 * Focusing that view clicks it, and any child that requests focus hands focus back to it.
 */
package com.privovik.squireui.inputs

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import androidx.core.view.isInvisible
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.InputSquireListBinding
import com.privovik.squireui.list.SquireListItem

class SquireListInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.squireListInput,
) : SquireInput<List<SquireListItem>?>(context, attrs, defStyleAttr) {

    private val binding = InputSquireListBinding.inflate(
        LayoutInflater.from(context),
        inputContainer
    )

    init {
        with(binding.hint) {
            setTextColor(textHintColor)
            typeface = Typeface.DEFAULT
        }
    }

    override val focusableView: View
        get() = binding.focusableView

    public override fun applyFocusedState() {
        super.applyFocusedState()
        binding.focusableView.performClick()
    }

    override fun getInputValue(): List<SquireListItem> = binding.list.adapter.items

    override fun setInputValueInternal(value: List<SquireListItem>?) {
        // isInvisible keeps the hint's space so the list does not jump when items arrive, and a
        // null value is shown as an empty list.
        binding.hint.isInvisible = !value.isNullOrEmpty()
        binding.list.setItems(value ?: emptyList(), null)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        // Moves focus from any child to focusableView so that the focus listener sees it.
        binding.focusableView.requestFocus()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener goes to the inner view, not to this layout.
        binding.focusableView.setOnClickListener(listener)
    }

    /** The delegates that show the list's items. */
    fun setDelegates(vararg delegates: AdapterDelegate<*>) {
        binding.list.setDelegates(*delegates)
    }

    override fun setHint(text: Text?) {
        binding.hint.text = text?.resolve(context)
    }
}
