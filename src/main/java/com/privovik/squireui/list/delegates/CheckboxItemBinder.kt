/*
 * Binds a CheckboxListItem to its CheckBox view: it places the checkbox icon in the left or right
 * compound drawable slot according to gravity, then sets the resolved text, the checked state and
 * the enabled state.
 */
package com.privovik.squireui.list.delegates

import com.privovik.squirecutzconnect.R
import com.privovik.squireui.databinding.ComponentItemCheckboxBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class CheckboxItemBinder(val binding: AdapterDelegateViewBindingViewHolder<*, *>) : Function1<List<Any>, Unit> {
    override fun invoke(
        items: List<Any>
    ) {
        val checkbox = (binding.binding as ComponentItemCheckboxBinding).root
        val item = binding.item as CheckboxListItem
        // Each branch passes 0 for the other three slots, so an icon left in the opposite slot by
        // a recycled view with the other gravity is cleared.
        when (item.gravity) {
            CheckboxListItem.CheckboxGravity.LEFT -> {
                checkbox.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_component_checkbox,
                    0,
                    0,
                    0
                )
            }
            CheckboxListItem.CheckboxGravity.RIGHT -> {
                checkbox.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_component_checkbox,
                    0
                )
            }
        }
        checkbox.text = item.text.resolve(binding.context)
        checkbox.isChecked = item.checked
        checkbox.isEnabled = item.enabled
    }
}
