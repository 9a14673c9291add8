/*
 * When the primary-appointment view is recycled, clears Glide's load on the map image view. This
 * keeps a reused card from holding or receiving the previous shop's map.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.bumptech.glide.Glide
import com.privovik.squire.databinding.ItemBarberPrimaryAppointmentBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class PrimaryAppointmentRecycleAction(
    private val holder: AdapterDelegateViewBindingViewHolder<BarberPrimaryAppointmentItem, ItemBarberPrimaryAppointmentBinding>
) : () -> Unit {

    override fun invoke() {
        val viewBinding = holder.binding
        val backgroundImageView = viewBinding.barberPrimaryAppointmentMap

        Glide.with(holder.itemView).clear(backgroundImageView)
    }
}
