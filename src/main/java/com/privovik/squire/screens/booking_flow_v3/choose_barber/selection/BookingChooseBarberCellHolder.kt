/*
 * Delegate for BookingChooseBarberCellListItem rows, one per barber. Listeners are attached once
 * per created holder, and bind refreshes every view on each rebind, setting visibility and alpha
 * both ways so a recycled row keeps none of its previous item's state.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_barber.selection

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.privovik.common.utils.getBindingContext
import com.privovik.squire.databinding.ItemBookingChooseBarberCellBinding
import com.privovik.squireui.images.SquireAvatarView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

internal fun bookingChooseBarberCell(
    onClick: (String) -> Unit,
    onInstagramInfoClicked: (String) -> Unit
) =
    adapterDelegateViewBinding<BookingChooseBarberCellListItem, Any, ItemBookingChooseBarberCellBinding>(
        { inflater, root -> createBookingChooseBarberCellBinding(inflater, root) }
    ) {
        // item is read at click time, so the id sent is that of the item bound last, not the one
        // present at creation.
        binding.card.setOnClickListener { onClick(item.id) }
        binding.barberInfo.setOnClickListener { onInstagramInfoClicked(item.id) }
        bind {
            binding.card.isSelected = item.selected
            binding.barberAvatar.setState(
                SquireAvatarView.State.Load(
                    item.description,
                    item.imageUrl
                )
            )
            binding.barberName.text = item.barberName.resolve(context)
            binding.textAvailability.text = item.availability.resolve(binding.getBindingContext())
            // A null locked value clears the lock drawable and hides the icon; a non-null one is
            // resolved and shown.
            item.locked.also { image ->
                binding.lockState.apply {
                    setImageDrawable(image?.resolve(binding.getBindingContext()))
                    isVisible = image != null
                }
            }
            // The info button shows only for a barber with Instagram photos, on a row not selected.
            binding.barberInfo.isGone = !item.hasInstagramUrl || item.selected
            binding.root.isEnabled = item.enabled
            // Disabled rows dim only the avatar and lock icon to 30% opacity; the name and
            // availability text keep full alpha.
            val alpha = if (item.enabled) 1f else .3f
            binding.barberAvatar.alpha = alpha
            binding.lockState.alpha = alpha
        }
    }
