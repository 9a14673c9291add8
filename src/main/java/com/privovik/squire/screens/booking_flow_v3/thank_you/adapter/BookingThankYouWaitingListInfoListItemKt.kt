/*
 * Builds the adapter delegate for the waiting-list info row. Inflation checks four required
 * children in a fixed order and fails on the first one that is missing. Binding then resolves the
 * item's three texts against the view's context and writes them into the three text views,
 * replacing whatever a recycled view showed.
 */
package com.privovik.squire.screens.booking_flow_v3.thank_you.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.privovik.squire.databinding.ItemBookingThankYouWaitingListInfoBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

/**
 * It takes no callback, so this row has no click handling of its own.
 */
internal fun bookingThankYouWaitingListInfoListItemDelegate() =
    adapterDelegateViewBinding<BookingThankYouWaitingListInfoListItem, SquireListItem, ItemBookingThankYouWaitingListInfoBinding>(
        viewBinding = inflate@{ inflater, root ->
            val view = inflater.inflate(R.layout.item_booking_thank_you_waiting_list_info, root, false)

            // Required children are checked in order; the first missing one is reported.
            var missingId = R.id.barberInfo
            val barberInfo = ViewBindings.findChildViewById<TextView>(view, R.id.barberInfo)
            if (barberInfo != null) {
                missingId = R.id.positionInfo
                val positionInfo = ViewBindings.findChildViewById<TextView>(view, R.id.positionInfo)
                if (positionInfo != null) {
                    missingId = R.id.positionNumber
                    val positionNumber = ViewBindings.findChildViewById<TextView>(view, R.id.positionNumber)
                    if (positionNumber != null) {
                        missingId = R.id.positionNumberBg
                        // The background view must exist but is only checked; the binding holds
                        // just the root and the three text views.
                        if (ViewBindings.findChildViewById<View>(view, R.id.positionNumberBg) != null) {
                            // The cast requires the layout root to be a ConstraintLayout; any
                            // other root type throws ClassCastException here.
                            return@inflate ItemBookingThankYouWaitingListInfoBinding(
                                view as ConstraintLayout,
                                barberInfo,
                                positionInfo,
                                positionNumber
                            )
                        }
                    }
                }
            }
            // For example, if barberInfo and positionInfo exist but positionNumber does not,
            // missingId was last set to positionNumber, so that resource name is reported.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        },
        on = { item, _, _ -> item is BookingThankYouWaitingListInfoListItem },
        block = {
            bind {
                // run makes the item's properties readable without qualification; each of the
                // three Text values is resolved again on every bind.
                item.run {
                    binding.barberInfo.text = barberNameInfo.resolve(context)
                    binding.positionInfo.text = currentPositionInfo.resolve(context)
                    binding.positionNumber.text = currentPositionNumber.resolve(context)
                }
            }
        }
    )
