/*
 * Inflates the additional-appointment row without attaching it to the parent. It then looks up the
 * row's four required children in a fixed order and wraps them in the row's binding. The root is
 * cast to CardView, so the layout's top element must be one or the cast throws.
 */
package com.privovik.squire.screens.home.personalapp.barber

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.privovik.squire.databinding.ItemBarberAdditionalAppointmentBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView

internal object AdditionalAppointmentsBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemBarberAdditionalAppointmentBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ItemBarberAdditionalAppointmentBinding {
        val view = inflater.inflate(R.layout.item_barber_additional_appointment, root, false)
        // id is set just before each lookup, so when a lookup fails it still holds the ID that was
        // not found, and the error below names that view. For example, if the date view is absent,
        // the chain stops there and the message names barberSecondaryAppointmentDate.
        var id = R.id.barberSecondaryAppointmentAvatar
        val avatar = ViewBindings.findChildViewById<SquireAvatarView>(view, id)
        if (avatar != null) {
            id = R.id.barberSecondaryAppointmentCard
            val card = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (card != null) {
                id = R.id.barberSecondaryAppointmentDate
                val date = ViewBindings.findChildViewById<TextView>(view, id)
                if (date != null) {
                    id = R.id.barberSecondaryAppointmentTime
                    val time = ViewBindings.findChildViewById<TextView>(view, id)
                    if (time != null) {
                        return ItemBarberAdditionalAppointmentBinding(view as CardView, avatar, card, date, time)
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
