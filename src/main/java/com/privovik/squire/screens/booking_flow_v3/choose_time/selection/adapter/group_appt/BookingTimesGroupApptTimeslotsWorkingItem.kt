/*
 * Shows one group appointment's timeslots as a grid inside a nested RecyclerView, with an optional
 * show-all button after them. The outer delegate sets up the inner list once per view holder, and
 * each bind rebuilds its items from the bound item. Clicks on either kind of inner cell go to the
 * caller's callbacks along with that appointment's id.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.group_appt

import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.resources.Text
import com.privovik.squire.databinding.ItemBookingChooseTimeListBinding
import com.privovik.squire.databinding.ItemBookingChooseTimeTimesItemShowAllButtonBinding
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.TimeslotItem
import com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter.timeslotDelegate
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.dimenPixels
import com.privovik.squireui.widgets.GridSpaceItemDecoration
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.time.LocalDate
import java.time.LocalTime

fun bookingChooseTimeGroupApptTimeslotsGridWorkingDelegate(
    onShowAllClicked: (String) -> Unit,
    onTimeslotClicked: (LocalDate, LocalTime, String, Int?) -> Unit
) =
    adapterDelegateViewBinding<BookingChooseTimeGroupApptTimeslotsGridWorkingItem, Any, ItemBookingChooseTimeListBinding>(
        { inflater, root ->
            ItemBookingChooseTimeListBinding.inflate(inflater, root, false)
        }
    ) {
        // Kept in a local so each bind can reset the column count; the 2 only holds until the
        // first bind.
        val layoutManager = GridLayoutManager(context, 2)

        binding.recyclerView.apply {
            // With no item animator, rebuilding the slots on every bind does not animate cell
            // changes.
            itemAnimator = null
            isNestedScrollingEnabled = false

            // The click handler reads item when it is clicked, so it reports the currently bound
            // date and appointment; the last argument is always null here.
            setDelegates(
                timeslotDelegate { timeslot, _ ->
                    onTimeslotClicked(
                        item.selectedDate,
                        timeslot.time,
                        item.appointmentId,
                        null
                    )
                },
                showAllButtonDelegate(onShowAllClicked)
            )

            setLayoutManager(layoutManager)
            addItemDecoration(GridSpaceItemDecoration(dimenPixels(R.dimen.grid_0_5)))
        }

        bind {
            // Each timeslot and the button take one cell, so 3 columns with 4 slots plus the
            // button give two rows of 3 and 2 cells.
            layoutManager.spanCount = item.columnsCount

            val items: MutableList<SquireListItem> = item.timeslots
                .map {
                    TimeslotItem(item.selectedDate, it)
                }
                .toMutableList()

            // The show-all button follows the timeslots when the item asks for it
            if (item.showFullSize) {
                items.add(
                    ShowAllButtonItem(
                        text = Text.ResText(R.string.choose_time_group_appts_show_all),
                        appointmentId = item.appointmentId,
                        isEnabled = !item.loading
                    )
                )
            }

            binding.recyclerView.setItems(items, null)
        }
    }

private fun showAllButtonDelegate(onShowAllClicked: (String) -> Unit) =
    adapterDelegateViewBinding<ShowAllButtonItem, Any, ItemBookingChooseTimeTimesItemShowAllButtonBinding>(
        { inflater, root ->
            ItemBookingChooseTimeTimesItemShowAllButtonBinding.inflate(inflater, root, false)
        }
    ) {
        // Set once per view holder; item is read at click time, so the id matches the latest bind.
        binding.root.setOnClickListener { onShowAllClicked(item.appointmentId) }

        bind {
            binding.text.text = item.text.resolve(context)
            binding.text.isEnabled = item.isEnabled
        }
    }
