package com.privovik.squireui.list.delegates

import sm.b_2

internal class ButtonItemSetup : Function1<b_2, Unit> {
    override fun invoke(
        binding: b_2
    ) {
        // Click listener is set on binding.a, before the binder is registered.
        binding.a.setOnClickListener(
            ListItemClickListener(
                0,
                binding,
                null
            )
        )
        binding.u(ButtonItemBinder(binding))
    }
}
