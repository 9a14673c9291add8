/*
 * Fills one additional-appointment row each time its view holder is bound. It sets the avatar, the
 * short date and compact time of the booking's first appointment, and a click listener on the
 * card. The change payloads passed to invoke are ignored, so every bind redraws all fields.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.common.utils.DateUtils
import com.privovik.common.utils.toCompactTimeText
import com.privovik.squire.data.features.appointments.CustomerBookingSummary
import com.privovik.squire.databinding.ItemBarberAdditionalAppointmentBinding
import com.privovik.squireui.images.SquireAvatarView
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class AdditionalAppointmentsBindAction(
    private val callback: (CustomerBookingSummary.CustomerBooking) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<BarberAdditionalAppointmentItem, ItemBarberAdditionalAppointmentBinding>
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        val viewBinding = holder.binding
        val item = holder.item

        val state = SquireAvatarView.State.Load(item.position.toString(), null)
        viewBinding.barberSecondaryAppointmentAvatar.setState(state)

        // first() throws NoSuchElementException if the booking has no appointments, so every item
        // bound here must carry at least one. The date and the time both come from that same first
        // entry.
        val dateText = DateUtils.formatShortDate(item.customerBooking.appointments.first().dateTime.toLocalDate())
        viewBinding.barberSecondaryAppointmentDate.text = dateText

        val timeText = item.customerBooking.appointments.first().dateTime.toCompactTimeText()
        val time = timeText.resolve(viewBinding.root.context)
        viewBinding.barberSecondaryAppointmentTime.text = time

        // A new listener is made on every bind and replaces the previous one on the reused card
        // view.
        val onClick = HomeBarberAppointmentClickListener(0, holder, callback)
        viewBinding.barberSecondaryAppointmentCard.setOnClickListener(onClick)
    }
}
