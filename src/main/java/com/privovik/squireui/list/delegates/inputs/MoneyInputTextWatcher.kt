/*
 * Reports money-field edits for a list row. It ignores the before and during events and handles
 * only afterTextChanged, reading the holder's current item and binding at that moment.
 */
package com.privovik.squireui.list.delegates.inputs

import android.text.Editable
import android.text.TextWatcher
import com.privovik.common.Money
import com.privovik.squireui.databinding.ComponentItemInputMoneyBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class MoneyInputTextWatcher(
    private val onChanged: ((String, Money?) -> Unit)?,
    private val holder: AdapterDelegateViewBindingViewHolder<*, *>
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Item and binding are read on each edit, so a recycled holder reports the id of the item it
     * shows now. A null callback makes this a no-op, and the value passed may be null.
     */
    override fun afterTextChanged(s: Editable?) {
        val item: MoneyInputListItem = holder.item as MoneyInputListItem
        val moneyInput = holder.binding as ComponentItemInputMoneyBinding
        onChanged?.invoke(item.id, moneyInput.root.getInputValue())
    }
}
