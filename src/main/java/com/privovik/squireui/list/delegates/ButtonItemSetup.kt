/*
 * Configures each newly created button holder once: it attaches a ListItemClickListener built from
 * 0, the holder and onClick, then registers ButtonItemBinder to run on every later bind.
 */
package com.privovik.squireui.list.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ButtonItemSetup(private val onClick: (String) -> Unit) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
    override fun invoke(
        binding: AdapterDelegateViewBindingViewHolder<*, *>
    ) {
        // Click listener is set on binding.itemView, before the binder is registered.
        binding.itemView.setOnClickListener(
            ListItemClickListener(
                0,
                binding,
                onClick
            )
        )
        binding.bind(ButtonItemBinder(binding))
    }
}
