/*
 * Sets up a money-input holder once at creation by attaching a text watcher to its input field.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputMoneyBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

private class MoneyInputAdapterSetup() : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        val moneyInput = holder.binding as ComponentItemInputMoneyBinding
        // The watcher keeps the holder, not an item, so later rebinds do not need a new watcher.
        val watcher = MoneyInputTextWatcher(null, holder)
        moneyInput.root.input.addTextChangedListener(watcher)
    }
}
