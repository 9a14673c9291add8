/*
 * Builds the AdapterDelegates entries for the barber page list, one function per row type. They
 * are all typed against Any, so they can share one list. Each function only picks the row's class,
 * view binding and four helper objects. The click handler or lifecycle owner it receives is passed
 * on to that row's initializer.
 */
package com.privovik.squire.screens.home.personalapp.barber

import androidx.lifecycle.LifecycleOwner
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.databinding.ItemBarberAdditionalAppointmentBinding
import com.privovik.squire.databinding.ItemBarberMoreAppointmentsBinding
import com.privovik.squire.databinding.ItemBarberPrimaryAppointmentBinding
import com.privovik.squire.databinding.ItemBarberVideoTextBinding
import com.privovik.squire.databinding.ItemHomeBarberWorkShowcaseBinding

// The barber page's rows, each put together from its binding factory, type check, inflater and
// initializer.

internal fun homeBarberShowcaseItem() =
    adapterDelegateViewBinding<BarberShowcaseListItem, Any, ItemHomeBarberWorkShowcaseBinding>(
        ShowcaseBindingFactory, ShowcaseIsType(), ShowcaseInflater, ShowcaseInitializer
    )

/**
 * Through VideoTextInitializer, the delegate is tied to the lifecycleOwner given here, so it
 * belongs to that owner's lifetime.
 */
internal fun homeBarberVideoTextListItemDelegate(lifecycleOwner: LifecycleOwner) =
    adapterDelegateViewBinding<BarberVideoTextListItem, Any, ItemBarberVideoTextBinding>(
        VideoTextBindingFactory, VideoTextIsType(), VideoTextInflater, VideoTextInitializer(lifecycleOwner)
    )

/**
 * onClick receives the booking of the tapped primary row. The list owner decides what happens
 * next, for instance sending AppointmentClicked.
 */
internal fun barberPrimaryAppointmentItemDelegate(onClick: (CustomerBookingSummary.CustomerBooking) -> Unit) =
    adapterDelegateViewBinding<BarberPrimaryAppointmentItem, Any, ItemBarberPrimaryAppointmentBinding>(
        PrimaryAppointmentBindingFactory, PrimaryAppointmentIsType(), PrimaryAppointmentInflater, PrimaryAppointmentInitializer(onClick)
    )

/**
 * Works like the primary row but with its own binding and helpers. The same kind of booking
 * callback can be passed to both.
 */
internal fun barberAdditionalAppointmentsDelegate(onClick: (CustomerBookingSummary.CustomerBooking) -> Unit) =
    adapterDelegateViewBinding<BarberAdditionalAppointmentItem, Any, ItemBarberAdditionalAppointmentBinding>(
        AdditionalAppointmentsBindingFactory, AdditionalAppointmentsIsType(), AdditionalAppointmentsInflater,
        AdditionalAppointmentsInitializer(onClick)
    )

/**
 * onClick takes no argument, so this row's tap is reported without any item data.
 */
internal fun barberMoreAppointmentsDelegate(onClick: () -> Unit) =
    adapterDelegateViewBinding<BarberMoreApppointmentsItem, Any, ItemBarberMoreAppointmentsBinding>(
        MoreAppointmentsBindingFactory, MoreAppointmentsIsType(), MoreAppointmentsInflater, MoreAppointmentsInitializer(onClick)
    )
