/*
 * Prepares each new checkbox holder once: the CheckBox root gets a ListItemClickListener built
 * from 1, the holder and onClicked, and CheckboxItemBinder is registered for all later binds.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squireui.databinding.ComponentItemCheckboxBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class CheckboxItemSetup(private val onClicked: (String) -> Unit) : Function1<AdapterDelegateViewBindingViewHolder<*, *>, Unit> {
    override fun invoke(
        binding: AdapterDelegateViewBindingViewHolder<*, *>
    ) {
        (binding.binding as ComponentItemCheckboxBinding).root.setOnClickListener(
            ListItemClickListener(
                1,
                binding,
                onClicked
            )
        )
        binding.bind(CheckboxItemBinder(binding))
    }
}
