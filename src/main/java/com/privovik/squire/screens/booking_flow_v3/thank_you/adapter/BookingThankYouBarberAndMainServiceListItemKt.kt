/*
 * Builds the delegate that fills the barber and main service row. It loads the barber photo with
 * Glide and resolves each text into its view.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.squire.databinding.ItemBookingThankYouBarberAndMainServiceBinding
import com.privovik.squirecutzconnect.R

fun bookingThankYouBarberAndMainServiceDelegate() =
    adapterDelegateViewBinding<BookingThankYouBarberAndMainServiceListItem, Any, ItemBookingThankYouBarberAndMainServiceBinding>(
        { inflater, root -> ItemBookingThankYouBarberAndMainServiceBinding.inflate(inflater, root, false) }
    ) {
        // Runs on every bind, so a recycled row gets its photo request and all four texts replaced
        // from the new item.
        bind {
            // Any barber has no photo: the placeholder stays.
            Glide.with(binding.barberPhoto).load(item.barberPhotoUrl).circleCrop()
                .placeholder(R.drawable.barbershop_placeholder).into(binding.barberPhoto)
            // Each Text is resolved with the row's context.
            binding.barberName.text = item.barberFirstName.resolve(context)
            binding.allServiceCost.text = item.allServiceCost.resolve(context)
            binding.mainService.text = item.mainService.resolve(context)
            binding.mainServicePrice.text = item.mainServicePrice.resolve(context)
        }
    }
