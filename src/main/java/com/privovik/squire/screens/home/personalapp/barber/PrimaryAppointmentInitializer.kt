/*
 * Once for each new primary-appointment holder, registers a bind action that fills the card and a
 * recycle action that clears the map image. Both capture the same holder, so each bind reads
 * whichever item is current, and recycling clears the Glide load started by the latest bind.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.databinding.ItemBarberPrimaryAppointmentBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class PrimaryAppointmentInitializer(
    private val callback: (CustomerBookingSummary.CustomerBooking) -> Unit
) : (AdapterDelegateViewBindingViewHolder<BarberPrimaryAppointmentItem, ItemBarberPrimaryAppointmentBinding>) -> Unit {

    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<BarberPrimaryAppointmentItem, ItemBarberPrimaryAppointmentBinding>
    ) {
        holder.bind(PrimaryAppointmentBindAction(callback, holder))
        holder.onViewRecycled(PrimaryAppointmentRecycleAction(holder))
    }
}
