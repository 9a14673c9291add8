package com.privovik.squireui.list.delegates.inputs

import com.privovik.squireui.databinding.ComponentItemInputDateLabelBinding
import sm.AdapterViewHolder

object DateLabelClickSetup : (AdapterViewHolder<DateLabelInputListItem, ComponentItemInputDateLabelBinding>) -> Unit {
    override fun invoke(holder: AdapterViewHolder<DateLabelInputListItem, ComponentItemInputDateLabelBinding>) {
        // Clicks anywhere on the date-label view go to InputClickListener with this holder.
        holder.binding.root.setOnClickListener(InputClickListener(holder, 4))
    }
}
