/*
 * Builds the adapter delegate that inflates payment method rows through view binding and binds
 * them. Click listeners are set once per view holder, while bind runs for each item shown. A bind
 * with no payloads sets every field. A bind with payloads reads the first one as an ItemChange,
 * refreshes the title and icon, and animates the checkmark only when selection flips.
 */
@file:JvmName("BookingConfirmPaymentMethodListItemKt")

package com.privovik.squire.screens.booking_flow_v3.confirm.main.adapter

import android.view.View
import com.privovik.squire.databinding.ItemBookingConfirmPaymentMethodBinding
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.applyText
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * Delegate for a payment method row; the edit action is only wired when [onEditStripeCard] is given.
 */
fun bookingConfirmPaymentMethodDelegate(
    onPaymentMethodClick: (String) -> Unit,
    onEditStripeCard: ((String) -> Unit)?
)= adapterDelegateViewBinding<BookingConfirmPaymentMethodListItem, SquireListItem, ItemBookingConfirmPaymentMethodBinding>(
    { inflater, root -> ItemBookingConfirmPaymentMethodBinding.inflate(inflater, root, false) }
) {

    with(binding) {

        // Item is read when the click happens, so a recycled holder reports the key of the row now
        // bound.
        root.setOnClickListener { onPaymentMethodClick(item.uniqueKey) }
        // Clips the row's children to the root view's outline.
        root.clipToOutline = true

        // Without onEditStripeCard the edit view gets no listener, but isEditable still shows it.
        onEditStripeCard?.let { onEdit ->
            edit.setOnClickListener { onEdit(item.uniqueKey) }
        }


        bind { payloads ->

            binding.let { b ->

                val ctx = context

                // Enabled state, alphas, the checkmark drawable and edit visibility are set on
                // every bind, including partial ones, so they are never left from a previous item.
                b.root.setEnabled(item.isEnabled)
                b.icon.setAlpha(if (item.isEnabled) 1f else 0.6f)
                b.checkmark.setAlpha(if (item.isEnabled) 1f else 0.6f)
                b.checkmark.setImageDrawable(item.checkmarkIcon.resolve(ctx))

                b.edit.visibility = if (item.isEditable) View.VISIBLE else View.GONE

                // Full bind. Checkmark visibility is set without animation only here.
                if (payloads.isEmpty()) {

                    b.title.applyText(item.title.resolve(ctx))
                    b.icon.setImageDrawable(item.icon.resolve(ctx))
                    b.checkmark.visibility = if (item.isSelected) View.VISIBLE else View.GONE

                } else {

                    // Only the first payload is used, and a payload that is not an ItemChange
                    // throws ClassCastException.
                    val change = payloads[0] as ItemChange

                    val old = change.oldItem as BookingConfirmPaymentMethodListItem
                    val new = change.newItem as BookingConfirmPaymentMethodListItem

                    // Title and icon may change for the same key.
                    b.title.applyText(new.title.resolve(ctx))
                    b.icon.setImageDrawable(new.icon.resolve(ctx))



                    // Selected
                    if (old.isSelected != new.isSelected) {
                        if (new.isSelected) {
                            // Selecting starts the checkmark at 80% scale and grows it to full
                            // size, while deselecting hides it at once.
                            b.checkmark.scaleX = 0.8f
                            b.checkmark.scaleY = 0.8f
                            b.checkmark.visibility = View.VISIBLE
                            b.checkmark.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .start()
                        } else {
                            b.checkmark.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
