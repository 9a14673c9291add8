/*
 * Builds an adapter delegate that shows one group-appointment info row: it inflates the row
 * binding without attaching it to the parent, matches only BookingChooseTimeGroupApptApptInfoItem
 * objects, and, inside the lambda passed to holder.u, fills the row from the current item. A
 * special group appointment swaps the duration for a warning icon and replaces the service name
 * with a no-available-times message.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovik.resources.Text
import com.privovik.squire.databinding.ItemBookingChooseTimeGroupApptApptInfoBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView
import sm.c_2
import sm.u
import sm.v
import sm.w

// Delegate built from a binding factory, an item type check, a holder initializer and an inflater provider.
fun bookingChooseTimeGroupApptApptInfoDelegate() = c_2<BookingChooseTimeGroupApptApptInfoItem, Any, ItemBookingChooseTimeGroupApptApptInfoBinding>(
    { inflater: LayoutInflater, root: ViewGroup ->
        ItemBookingChooseTimeGroupApptApptInfoBinding.inflate(inflater, root, false)
    },
    { item: Any, _: List<Any>, _: Int ->
        item is BookingChooseTimeGroupApptApptInfoItem
    },
    { val holder = this
        holder.u {
            val binding = holder.u as ItemBookingChooseTimeGroupApptApptInfoBinding
            val item = holder.v() as BookingChooseTimeGroupApptApptInfoItem
            val context = holder.w

            binding.barberName.text = item.name.resolve(context)
            // A null timeDuration leaves the duration text empty.
            binding.duration.text = item.timeDuration?.resolve(context)

            // The name is resolved again and turned into a String for the avatar.
            binding.avatarForBarber.setState(
                SquireAvatarView.State.Load(
                    item.name.resolve(context).toString(),
                    item.avatar,
                )
            )

            // These two visibilities are always opposite: when isSpecialGroupAppt is true the icon
            // shows and the duration is gone, and when it is false the reverse.
            binding.exclamationMarkIcon.visibility = if (item.isSpecialGroupAppt) View.VISIBLE else View.GONE
            binding.duration.visibility = if (!item.isSpecialGroupAppt) View.VISIBLE else View.GONE

            // For a special appointment serviceName is ignored even when it is set.
            binding.services.text = when {
                item.isSpecialGroupAppt -> Text.ResText(R.string.choose_time_group_appts_no_available_times).resolve(context)
                else -> item.serviceName?.resolve(context)
            }
        }
    },
    { parent: ViewGroup -> LayoutInflater.from(parent.context) }
)
