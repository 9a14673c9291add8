/*
 * Attaches a click listener to the root of a string label input holder.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputStringLabelBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

private class InputClickBinder : (AdapterDelegateViewBindingViewHolder<*, *>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<*, *>) {
        // Throws ClassCastException if holder.binding is another binding type.
        val binding = holder.binding as ComponentItemInputStringLabelBinding
        // Each call installs a new listener, which replaces any listener set earlier on the same
        // root view.
        binding.root.setOnClickListener(InputClickListener(holder, 2))
    }
}
