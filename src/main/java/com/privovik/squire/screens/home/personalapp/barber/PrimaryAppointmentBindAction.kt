/*
 * Fills the primary-appointment card from the first appointment of the item's booking: barber
 * avatar, date, time, first service name, duration, a static map image of the shop, and its
 * address. Text values that need a Context are produced as resolvable objects and resolved against
 * the row's context. The map is loaded through Glide into the map view, and this row's recycle
 * action clears that same view. Payloads are ignored, so each bind resets every field.
 */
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
        // Every field below comes from this first appointment, and first() throws
        // NoSuchElementException when the booking has none.
        val booked = booking.appointments.first()

        // If the barber or the barber's name is missing, the avatar gets "?" as its name.
        val name = buildString {
            append(booked.barber?.name?.fullName ?: "?")
        }

        // The URL may be null, and a null value is passed as-is into the avatar state.
        val url = booked.barber?.photo?.url

        viewBinding.barberPrimaryAppointmentAvatar.setState(SquireAvatarView.State.Load(name, url))

        val dateText = DateUtils.formatShortDate(booked.dateTime.toLocalDate())
        viewBinding.barberPrimaryAppointmentDate.text = dateText

        val timeText = booked.dateTime.toCompactTimeText()
        val time = timeText.resolve(viewBinding.root.context)
        viewBinding.barberPrimaryAppointmentTime.text = time

        // first() throws NoSuchElementException on an empty service list, so an appointment must
        // carry at least one.
        val serviceName = booked.serviceNames.first()
        viewBinding.barberPrimaryAppointmentServiceName.text = serviceName

        val durationText = with(DateUtils) { booked.duration.formatDurationText() }
        val duration = durationText.resolve(viewBinding.root.context)
        viewBinding.barberPrimaryAppointmentDuration.text = duration

        holder.itemView.apply {
            // Both the 164 dp target size and the 8 dp corner radius are converted to pixels using
            // the display metrics. At a density of 2.0, for example, the image is requested at 328
            // x 328 px with 16 px corners.
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 164f, resources.displayMetrics).toInt()
            Glide.with(this)
                .load(booked.shop.staticMapUrl)
                .override(size, size)
                .transform(
                    RoundedCorners(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics).toInt()
                ))
                .placeholder(R.drawable.barbershop_placeholder)
                .into(viewBinding.barberPrimaryAppointmentMap)
        }

        val city = booked.shop.address.city
        viewBinding.barberPrimaryAppointmentAddress.text = city

        // The address's state field is shown in the view named for the country.
        val state = booked.shop.address.state
        viewBinding.barberPrimaryAppointmentCountry.text = state

        // Unlike the additional rows, this listener is given the booking itself rather than the
        // holder.
        val onClick = HomeBarberAppointmentClickListener(1, booking, callback)
        viewBinding.barberPrimaryAppointmentCard.setOnClickListener(onClick)
    }
}
