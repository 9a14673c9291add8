/*
 * Binds the "more appointments" row. It formats the item's count into a string resource and makes
 * the text clickable with the no-argument callback.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squire.databinding.ItemBarberMoreAppointmentsBinding
import com.privovik.squirecutzconnect.R
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class MoreAppointmentsBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<BarberMoreApppointmentsItem, ItemBarberMoreAppointmentsBinding>,
    private val callback: () -> Unit) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        val viewBinding = holder.binding
        val count = holder.item.count

        viewBinding.messageTextView.text = viewBinding.root.context.getString(R.string.
        barber_appointments_more, count)

        // The listener is recreated on each bind. The callback carries no item data, so every such
        // row triggers the same action.
        val onClick = HomeBarberClickListener(callback, 0)
        viewBinding.messageTextView.setOnClickListener(onClick)
    }
}
