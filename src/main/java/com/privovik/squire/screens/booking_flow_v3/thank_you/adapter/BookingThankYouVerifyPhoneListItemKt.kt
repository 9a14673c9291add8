/*
 * Builds a list adapter delegate for the thank-you card that asks the user to verify a phone
 * number. It inflates the card layout and checks its required children. It wires the send button
 * to a callback from the caller once for each created view. On each bind it fills the card text
 * from the item's phone ending.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.privovik.resources.Text
import com.privovik.squire.databinding.ItemBookingThankYouVerifyPhoneBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.buttons.PrimaryButton
import com.privovik.squireui.list.SquireListItem
import com.google.android.material.card.MaterialCardView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * The same onClick runs for every item this delegate renders and receives no item, so any item
 * data it needs must be captured by the caller.
 */
internal fun bookingThankYouVerifyPhoneListItemDelegate(
    onClick: () -> Unit
) = adapterDelegateViewBinding<BookingThankYouVerifyPhoneListItem, SquireListItem, ItemBookingThankYouVerifyPhoneBinding>(
    viewBinding = inflate@{ inflater, root ->
        val view = inflater.inflate(R.layout.item_booking_thank_you_verify_phone, root, false)

        // Required children are checked in order; the first missing one is reported.
        var missingId = R.id.verifyPhoneCardSendButton
        val sendButton = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.verifyPhoneCardSendButton)
        if (sendButton != null) {
            missingId = R.id.verifyPhoneCardText
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.verifyPhoneCardText)
            if (text != null) {
                missingId = R.id.verifyPhoneCardTitle
                // The title only has to exist; it is not passed into the binding, so nothing here
                // sets its text.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.verifyPhoneCardTitle) != null) {
                    // The cast requires the layout root to be a MaterialCardView; any other root
                    // type throws ClassCastException here.
                    return@inflate ItemBookingThankYouVerifyPhoneBinding(
                        view as MaterialCardView,
                        sendButton,
                        text
                    )
                }
            }
        }
        // This is reached only when a lookup returned null; getResourceName turns the numeric ID
        // into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    },
    on = { item, _, _ -> item is BookingThankYouVerifyPhoneListItem },
    block = {
        binding.verifyPhoneCardSendButton.setOnClickListener {
            // The listener is set once in block rather than in bind, so a recycled view keeps it
            // across items.
            onClick()
        }
        bind {
            // This runs on every bind, so a recycled card shows the current item's phone ending
            // rather than the previous one.
            binding.verifyPhoneCardText.text = Text.ResText(
                R.string.thank_you_verify_phone_card_text,
                listOf(item.phoneEnding)
            ).resolve(context)
        }
    }
)
