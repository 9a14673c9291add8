package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemCheckboxBinding
import sm.b_2

internal class CheckboxItemSetup : Function1<b_2, Unit> {
    override fun invoke(
        binding: b_2
    ) {
        (binding.u as ComponentItemCheckboxBinding).root.setOnClickListener(
            ListItemClickListener(
                1,
                binding,
                null
            )
        )
        binding.u(CheckboxItemBinder(binding))
    }
}
