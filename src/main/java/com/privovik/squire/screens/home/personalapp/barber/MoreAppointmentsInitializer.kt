/*
 * Called once for each new "more appointments" view holder. It registers a bind action that
 * captures the holder and the shared callback, and the holder's current item is read only when a
 * bind happens.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squire.databinding.ItemBarberMoreAppointmentsBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class MoreAppointmentsInitializer(private val callback: () -> Unit) :
    (AdapterDelegateViewBindingViewHolder<BarberMoreApppointmentsItem, ItemBarberMoreAppointmentsBinding>) -> Unit {

    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<BarberMoreApppointmentsItem, ItemBarberMoreAppointmentsBinding>
    ) {
        holder.bind(MoreAppointmentsBindAction(holder, callback))
    }
}
