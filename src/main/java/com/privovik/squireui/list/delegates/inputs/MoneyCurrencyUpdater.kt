package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputMoneyBinding
import com.privovik.squireui.list.ItemChange
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

private class MoneyCurrencyUpdater() : (AdapterDelegateViewBindingViewHolder<*, *>, ItemChange?) -> Unit {
    /**
     * The change argument is ignored, so every bind sets the currency again, whatever the payload.
     */
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>, change: ItemChange?) {
        // Both casts throw if this updater is bound to a holder of another layout or item type.
        val moneyInput = holder.binding as ComponentItemInputMoneyBinding
        val item = holder.item as MoneyInputListItem
        moneyInput.root.currency = item.currency
    }
}
