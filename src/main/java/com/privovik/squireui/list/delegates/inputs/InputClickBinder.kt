package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputStringLabelBinding
import sm.b_2

private class InputClickBinder : (b_2) -> Unit {
    override fun invoke(holder: b_2) {
        // Throws ClassCastException if holder.u is another binding type.
        val binding = holder.u as ComponentItemInputStringLabelBinding
        binding.root.setOnClickListener(InputClickListener(holder, 2))
    }
}
