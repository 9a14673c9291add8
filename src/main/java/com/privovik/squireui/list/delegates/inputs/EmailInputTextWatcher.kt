/*
 * TextWatcher that reacts only after a change is complete. It sends the id of the holder's current
 * item and the new text to onChange.
 */
package com.privovik.squireui.list.delegates.inputs

import android.text.Editable
import android.text.TextWatcher
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class EmailInputTextWatcher(
    private val onChange: Function2<String?, String?, Unit>?,
    private val holder: AdapterDelegateViewBindingViewHolder<*, *>,
) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    override fun afterTextChanged(editable: Editable?) {
        // The item is read at edit time, so after a rebind the id is that of the newly bound item.
        // A non-email item throws ClassCastException.
        val input = holder.item as EmailInputListItem
        onChange!!.invoke(input.id, editable?.toString())
    }
}
