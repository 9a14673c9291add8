package com.privovik.squireui.list.delegates

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ButtonItemSetup : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
    override fun invoke(
        binding: AdapterDelegateViewBindingViewHolder<*, *>
    ) {
        // Click listener is set on binding.itemView, before the binder is registered.
        binding.itemView.setOnClickListener(
            ListItemClickListener(
                0,
                binding,
                null
            )
        )
        binding.bind(ButtonItemBinder(binding))
    }
}
