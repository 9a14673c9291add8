package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputMoneyBinding
import sm.b_2

private class MoneyInputAdapterSetup() : (b_2<*, *>) -> Unit {
    /**
     * Adds one watcher per setup call; a null callback means changes report nothing.
     */
    override fun invoke(holder: b_2<*, *>) {
        val moneyInput = holder.u as ComponentItemInputMoneyBinding
        val watcher = MoneyInputTextWatcher(null, holder)
        moneyInput.root.input.addTextChangedListener(watcher)
    }
}
