/*
 * Runs once when an additional-appointment view holder is created and registers a bind action that
 * captures the holder and the click callback. The action reads the holder's current item at each
 * bind, so one action serves every item the holder later shows.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.databinding.ItemBarberAdditionalAppointmentBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class AdditionalAppointmentsInitializer(
    private val callback: (CustomerBookingSummary.CustomerBooking) -> Unit
) : (AdapterDelegateViewBindingViewHolder<BarberAdditionalAppointmentItem, ItemBarberAdditionalAppointmentBinding>) -> Unit {

    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<BarberAdditionalAppointmentItem, ItemBarberAdditionalAppointmentBinding>
    ) {
        holder.bind(AdditionalAppointmentsBindAction(callback, holder))
    }
}
