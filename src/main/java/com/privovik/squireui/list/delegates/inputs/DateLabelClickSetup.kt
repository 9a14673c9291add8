/*
 * Attaches an InputClickListener, built from the holder and the constant 4, as the date-label root
 * view's click listener, replacing any listener set earlier.
 */
package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputDateLabelBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

object DateLabelClickSetup : (AdapterDelegateViewBindingViewHolder<DateLabelInputListItem, ComponentItemInputDateLabelBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<DateLabelInputListItem, ComponentItemInputDateLabelBinding>) {
        holder.binding.root.setOnClickListener(InputClickListener(holder, 4))
    }
}
