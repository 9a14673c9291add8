/*
 * Builds two adapter delegates: an outer row that hosts a nested RecyclerView showing one date's
 * timeslots as a grid, and an inner delegate that draws each timeslot as a clickable card. On each
 * bind, the outer row sets the grid's column count from its item. It then wraps every timeslot
 * together with the row's date in a TimeslotItem, so the inner delegate can pass both values to
 * onTimeClicked. The same callback is passed through both delegates.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings

import com.privovik.squire.databinding.ItemBookingChooseTimeListBinding
import com.privovik.squire.databinding.ItemBookingChooseTimeTimesItemWorkingBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.dimenPixels
import com.privovik.squireui.widgets.CardBorderLayout
import com.privovik.squireui.widgets.GridSpaceItemDecoration
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

import java.time.LocalDate

fun bookingChooseTimeSingleApptTimeslotsGridWorkingDelegate(
    onTimeClicked: (Timeslot, LocalDate) -> Unit
) = adapterDelegateViewBinding<BookingChooseTimeSingleApptTimeslotsGridWorkingItem, SquireListItem, ItemBookingChooseTimeListBinding>(
    viewBinding = { inflater, root ->
        ItemBookingChooseTimeListBinding.inflate(inflater, root, false)
    }
) {
    // The 2 spans only hold until the first bind, which replaces spanCount with item.columns.
    val columnedLayoutManager = GridLayoutManager(context, 2)

    // This setup runs once per created view holder, not on every bind.
    binding.recyclerView.apply {
        itemAnimator = null
        isNestedScrollingEnabled = false

        // The inner grid gets the same click callback, so a tap on a card reaches the caller given
        // to the outer delegate.
        setDelegates(timeslotDelegate(onTimeClicked))
        layoutManager = columnedLayoutManager

        addItemDecoration(
            GridSpaceItemDecoration(
                space = dimenPixels(R.dimen.grid_0_5)
            )
        )
    }

    bind {
        columnedLayoutManager.spanCount = item.columns
        // Each timeslot gets the row's date; for example, three timeslots on one date give three
        // TimeslotItems that all carry that date.
        binding.recyclerView.setItems(
            items = item.timeslots.map { timeslot ->
                TimeslotItem(
                    date = item.date,
                    timeslot = timeslot
                )
            },
            null
        )
    }
}

fun timeslotDelegate(
    onTimeClicked: (Timeslot, LocalDate) -> Unit
) = adapterDelegateViewBinding<TimeslotItem, SquireListItem, ItemBookingChooseTimeTimesItemWorkingBinding>(
    viewBinding = { inflater, root ->
        val view = inflater.inflate(R.layout.item_booking_choose_time_times_item_working, root, false)

        // Reports the first child view that the inflated layout lacks
        fun missingView(view: View, id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val card = view as CardBorderLayout
        val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container)
            ?: throw missingView(view, R.id.container)
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
            ?: throw missingView(view, R.id.icon)
        val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
            ?: throw missingView(view, R.id.text)
        ItemBookingChooseTimeTimesItemWorkingBinding(card, card, container, icon, text)
    }
) {

    // The listener is set once per holder but reads item at click time, so it reports whichever
    // timeslot is currently bound.
    binding.root.setOnClickListener { onTimeClicked(item.timeslot, item.date) }

    bind {

        binding.run {
            val timeslot = item.timeslot

            container.background = timeslot.background?.resolve(context)
            container.foreground = timeslot.foreground.resolve(context)
            icon.setImageDrawable(timeslot.icon.resolve(context))
            text.text = timeslot.text.resolve(context)

            // Any other Border subtype leaves the card's border settings as they already were.
            when (val border = timeslot.border) {
                is Timeslot.Border.Disabled -> {
                    card.isBorderEnabled = false
                }
                is Timeslot.Border.EnabledNoAnimation -> {
                    card.isBorderEnabled = true
                    val color = border.color.resolve(card.context)
                    card.strokeDefaultColor = color
                    card.strokeDarkerColor = color
                    card.apply {
                        isBorderEnabled = true
                        // Starting and then ending the AnimatorSet jumps it straight to its final
                        // values, so the border shows with no visible animation.
                        animatorSet.start()
                        animatorSet.end()
                    }
                }
                else -> Unit
            }

            card.setTag(R.id.auto_test_timeslot_is_available, timeslot.isAvailable)
        }
    }
}
