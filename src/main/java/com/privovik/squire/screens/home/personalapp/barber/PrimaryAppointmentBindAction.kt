package com.privovik.squire.screens.home.personalapp.barber

import android.util.TypedValue
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.privovik.common.utils.DateUtils
import com.privovik.common.utils.toCompactTimeText
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.databinding.ItemBarberPrimaryAppointmentBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class PrimaryAppointmentBindAction(
    private val callback: (CustomerBookingSummary.CustomerBooking) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<BarberPrimaryAppointmentItem, ItemBarberPrimaryAppointmentBinding>
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        val viewBinding = holder.binding
        val item = holder.item
        val booking = item.customerBooking

        // Falls back to "?" when there is no barber or no name.
        val name = buildString {
            append(booking.booked.barber?.name?.fullName ?: "?")
        }

        val url = booking.booked.barber?.barberPhoto?.url

        viewBinding.barberPrimaryAppointmentAvatar.setState(SquireAvatarView.State.Load(name, url))

        val dateText = DateUtils.formatShortDate(booking.bookingDate)
        viewBinding.barberPrimaryAppointmentDate.text = dateText

        val timeText = booking.booked.startTime.toCompactTimeText()
        val time = timeText.charSequence(viewBinding.root.context)
        viewBinding.barberPrimaryAppointmentTime.text = time

        // first() throws NoSuchElementException on an empty appointment list, so a booking must
        // carry at least one.
        val serviceName = booking.booked.appointment.first().name
        viewBinding.barberPrimaryAppointmentServiceName.text = serviceName

        val durationText = DateUtils.formatDurationText(booking.booked.duration)
        val duration = durationText.charSequence(viewBinding.root.context)
        viewBinding.barberPrimaryAppointmentDuration.text = duration

        holder.itemView.apply {
            // Converts dp to pixels. On a density 2.0 screen, 164dp is 328px and the 8dp corner
            // radius is 16px. toInt truncates.
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 164f, resources.displayMetrics).toInt()
            // This load is cancelled by the recycle action when the holder is reused.
            Glide.with(this)
                .load(booking.booked.shop.doorPhotoUrl)
                .override(size, size)
                .transform(
                    RoundedCorners(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
                ))
                .placeholder(R.drawable.barbershop_placeholder)
                .into(viewBinding.barberPrimaryAppointmentMap)
        }

        val city = booking.booked.shop.address.label1
        viewBinding.barberPrimaryAppointmentAddress.text = city

        val state = booking.booked.shop.address.label2
        viewBinding.barberPrimaryAppointmentCountry.text = state

        // Unlike the additional rows, this listener is given the booking itself rather than the
        // holder.
        val onClick = HomeBarberAppointmentClickListener(1, booking, callback)
        viewBinding.barberPrimaryAppointmentCard.setOnClickListener(onClick)
    }
}
