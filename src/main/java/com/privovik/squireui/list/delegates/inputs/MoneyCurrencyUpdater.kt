package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputMoneyBinding
import com.privovik.squireui.list.ItemChange
import sm.b_2

private class MoneyCurrencyUpdater() : (b_2<*, *>, ItemChange?) -> Unit {
    /**
     * Currency is reapplied on every bind, whatever the change.
     */
    override fun invoke(holder: b_2<*, *>, change: ItemChange?) {
        val moneyInput = holder.u as ComponentItemInputMoneyBinding
        val item = holder.v() as MoneyInputListItem
        moneyInput.root.currency = item.currency
    }
}
