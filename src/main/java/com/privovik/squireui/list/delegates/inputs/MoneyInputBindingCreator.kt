/*
 * Builds the money-input row binding by inflating its layout under the given parent and binding
 * the result.
 */
package com.privovik.squireui.list.delegates.inputs

import android.view.LayoutInflater
import android.view.ViewGroup
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemInputMoneyBinding

private class MoneyInputBindingCreator() :
    (LayoutInflater, ViewGroup) -> ComponentItemInputMoneyBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ComponentItemInputMoneyBinding {
        // Passing false with the parent applies the parent's layout params without attaching the
        // view, because RecyclerView adds holder views itself.
        val view = inflater.inflate(R.layout.component_item_input_money, root, false)
        return ComponentItemInputMoneyBinding.bind(view)
    }
}
