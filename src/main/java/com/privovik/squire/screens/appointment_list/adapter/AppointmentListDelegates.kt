/*
 * Builds the two row delegates of the appointment list, one for BookingListItem rows and one for
 * the loading placeholder. Each gets four lambdas in the same order: inflate the row binding, test
 * the item's type, set up the row, and make a LayoutInflater from the parent's context. Only the
 * booking delegate reads item data; the loading one just starts and stops its shimmer.
 */
package com.privovik.squire.screens.appointment_list.adapter

import android.view.LayoutInflater
import com.privovik.squire.databinding.ItemAppointmentListAppointmentBinding
import com.privovik.squire.databinding.ItemAppointmentListLoadingBinding
import com.privovik.squireui.images.SquireAvatarView
import com.privovik.squireui.list.SquireListItem
import sm.*

fun appointmentListAppointmentDelegate(
    onItemClick: (String) -> Unit
): c_2<BookingListItem, SquireListItem, ItemAppointmentListAppointmentBinding> {

    return c_2<BookingListItem, SquireListItem, ItemAppointmentListAppointmentBinding>(
        { inflater, root ->
            val binding = ItemAppointmentListAppointmentBinding.inflate(inflater, root, false)
            // Inflated with attachToParent false: the parent only supplies layout params, and the
            // list adds the view itself.
            binding
        },
        { item, _, _ ->
            item is BookingListItem
        },
        {
            u.root.setOnClickListener(BookingListItemClickListener(onItemClick, this))

            // Bindings
            u {
                val item = v()
                val context = w

                // Text values are resolved against the row's context before being shown.
                u.bookingTitle.text = item.bookingTitle.resolve(context)

                item.bookingText.resolve(context).also {
                    u.bookingText.setText(it)
                }

                // The avatar is only loaded when both initials and URL are known
                val (avatarUrl, avatarInitials) = item.avatarUrl to item.avatarInitials
                // setState runs in both branches, so a reused row never keeps an earlier avatar;
                // for example, initials "JD" with a null URL give Idle.
                u.bookingAvatar.setState(
                    if (avatarUrl != null && avatarInitials != null) {
                        SquireAvatarView.State.Load(avatarInitials, avatarUrl)
                    } else SquireAvatarView.State.Idle
                )
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
}

fun appointmentListLoadingDelegate(): c_2<AppointmentListLoadingListItem, SquireListItem, ItemAppointmentListLoadingBinding> {
    return c_2<AppointmentListLoadingListItem, SquireListItem, ItemAppointmentListLoadingBinding>(
        { inflater, root ->
            val binding = ItemAppointmentListLoadingBinding.inflate(inflater, root, false)
            binding
        },
        { item, _, _ ->
            item is AppointmentListLoadingListItem
        },
        {
            // The shimmer runs only while the row is attached to the window
            w {
                u.shimmer.showShimmer(true)
            }

            x {
                u.shimmer.hideShimmer()
            }
        },
        { parent -> LayoutInflater.from(parent.context) }
    )
}
