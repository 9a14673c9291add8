/*
 * Inflates the primary-appointment card without attaching it to the parent. It checks the required
 * children one by one, in the fixed order of the nested ifs, before constructing the binding. Ten
 * views go into the binding; the checkmark and the divider are only checked for presence and are
 * not kept. Any absent child ends the chain and falls through to the single throw at the bottom.
 */
package com.privovik.squire.screens.home.personalapp.barber

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.privovik.squire.databinding.ItemBarberPrimaryAppointmentBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView

internal object PrimaryAppointmentBindingFactory :
    (LayoutInflater, ViewGroup) -> ItemBarberPrimaryAppointmentBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup): ItemBarberPrimaryAppointmentBinding {
        val view = inflater.inflate(R.layout.item_barber_primary_appointment, root, false)
        // id is reassigned just before each lookup, so on failure it holds the ID that was not
        // found. If, say, the map view is missing, the chain stops at that check and the message
        // names barberPrimaryAppointmentMap.
        var id = R.id.barberPrimaryAppointmentAddress
        val address = ViewBindings.findChildViewById<TextView>(view, id)
        if (address != null) {
            id = R.id.barberPrimaryAppointmentAvatar
            val avatar = ViewBindings.findChildViewById<SquireAvatarView>(view, id)
            if (avatar != null) {
                id = R.id.barberPrimaryAppointmentCard
                val card = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                if (card != null) {
                    id = R.id.barberPrimaryAppointmentCheckmark
                    // Only the presence of the checkmark image is required; the view itself is not
                    // stored in the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.barberPrimaryAppointmentCountry
                        val country = ViewBindings.findChildViewById<TextView>(view, id)
                        if (country != null) {
                            id = R.id.barberPrimaryAppointmentDate
                            val date = ViewBindings.findChildViewById<TextView>(view, id)
                            if (date != null) {
                                id = R.id.barberPrimaryAppointmentDivider
                                // As with the checkmark, the divider must exist but is not passed
                                // to the binding.
                                if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                    id = R.id.barberPrimaryAppointmentDuration
                                    val duration = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (duration != null) {
                                        id = R.id.barberPrimaryAppointmentMap
                                        val map = ViewBindings.findChildViewById<ImageView>(view, id)
                                        if (map != null) {
                                            id = R.id.barberPrimaryAppointmentServiceName
                                            val serviceName = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (serviceName != null) {
                                                id = R.id.barberPrimaryAppointmentTime
                                                val time = ViewBindings.findChildViewById<TextView>(view, id)
                                                if (time != null) {
                                                    // The root is cast to CardView, so the layout's top
                                                    // element must be a CardView or this cast throws
                                                    // ClassCastException.
                                                    return ItemBarberPrimaryAppointmentBinding(
                                                        view as CardView, address, avatar, card, country,
                                                        date, duration, map, serviceName, time
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the failing id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
