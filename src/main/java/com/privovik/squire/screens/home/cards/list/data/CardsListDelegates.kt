/*
 * Builds two adapter delegates for the cards list: one for the add-new-card row and one for each
 * saved payment card row. Each delegate inflates its row layout into a view binding and attaches a
 * click listener that forwards to the caller's callback. Card rows also refill their icon, text
 * and selection ring on every bind. The delegates take Any as the list element type, so both can
 * serve one adapter over a mixed list of items.
 */
package com.privovik.squire.screens.home.cards.list.data

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.privovik.common.data.payment.cards.PaymentCard

import com.privovik.squire.databinding.ItemCardsListAddNewCardBinding
import com.privovik.squire.databinding.ItemCardsListPaymentCardBinding
import com.privovik.squirecutzconnect.R
import com.google.android.material.textview.MaterialTextView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding


fun addNewPaymentCardItemDelegate(
    onItemClick: () -> Unit,
) = adapterDelegateViewBinding<AddNewPaymentCardListItem, Any, ItemCardsListAddNewCardBinding>(
    { inflater: LayoutInflater, root: ViewGroup ->
        val view = inflater.inflate(R.layout.item_cards_list_add_new_card, root, false)
            ?: throw NullPointerException("rootView")
        // The binding holds only the root view, cast straight to TextView, so a layout with any
        // other root type fails here with a ClassCastException.
        ItemCardsListAddNewCardBinding(view as TextView)
    },
) {
    binding.root.setOnClickListener { onItemClick() }
}

fun cardsListCardItemDelegate(
    onClick: (PaymentCard) -> Unit,
) = adapterDelegateViewBinding<PaymentCardListItem, Any, ItemCardsListPaymentCardBinding>(
    bindingInflater@{ inflater: LayoutInflater, root: ViewGroup ->
        val view = inflater.inflate(R.layout.item_cards_list_payment_card, root, false)
        val layout = view as ConstraintLayout
        // Id of the child view looked up last, reported if it is missing
        var missingId = R.id.paymentIcon
        // Children are looked up in the order paymentIcon, paymentSelection, paymentText, and
        // missingId is moved forward before each lookup. For example, if paymentSelection is null,
        // the exception names paymentSelection.
        val paymentIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.paymentIcon)
        if (paymentIcon != null) {
            missingId = R.id.paymentSelection
            val paymentSelection = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.paymentSelection)
            if (paymentSelection != null) {
                missingId = R.id.paymentText
                val paymentText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.paymentText)
                if (paymentText != null) {
                    // The binding is returned only when all three children are found; any miss
                    // falls through to the exception below.
                    return@bindingInflater ItemCardsListPaymentCardBinding(layout, paymentIcon, paymentSelection, paymentText)
                }
            }
        }
        // The failed id is turned into its resource name so the error message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    },
) {
    // The listener is set once per created row and reads the current item, so a recycled row
    // reports the card it now shows.
    binding.root.setOnClickListener { onClick(item.paymentCard) }
    // Runs on every bind, including when a recycled row gets a new item, resolving icon and text
    // against the row's context.
    bind {
        val iconRes = item.icon.resolve(context)
        binding.paymentIcon.setImageDrawable(iconRes)

        val text = item.text.resolve(context)
        binding.paymentText.text = text

        // Both branches set a drawable, so a recycled row never keeps the ring from its previous
        // item.
        val selectionRingRes = if (item.selected) {
            R.drawable.ic_selection_ring_selected
        } else {
            R.drawable.ic_selection_ring
        }
        binding.paymentSelection.setImageResource(selectionRingRes)
    }
}
