package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemCheckboxBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class CheckboxItemSetup : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
    override fun invoke(
        binding: AdapterDelegateViewBindingViewHolder<*, *>
    ) {
        (binding.binding as ComponentItemCheckboxBinding).root.setOnClickListener(
            ListItemClickListener(
                1,
                binding,
                null
            )
        )
        binding.bind(CheckboxItemBinder(binding))
    }
}
