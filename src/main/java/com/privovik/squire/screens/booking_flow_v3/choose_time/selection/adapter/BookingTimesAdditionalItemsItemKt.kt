/*
 * Builds the adapter delegate for a list row that holds an inner grid of up to two action buttons
 * for a date: one asks for the next available time after that date, the other adds the user to the
 * waiting list for it. Each view holder sets up its inner RecyclerView, delegates and grid once.
 * On each bind it rebuilds the button list from the row's flags and date. A click reads the date
 * of the inner item bound at that moment and passes it to the matching callback.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.resources.Color
import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squire.databinding.ItemBookingChooseTimeListBinding
import com.privovik.squire.databinding.ItemBookingChooseTimeTimesItemButtonBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.utils.dimenPixels
import com.privovik.squireui.widgets.GridSpaceItemDecoration
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import java.time.LocalDate

/**
 * Дополнительные кнопки списка времени для записи: ближайшее время и лист ожидания
 */
fun bookingTimesItemsAdditionalItemsDelegate(
    onSelectNextAvailableTimeAfterDate: (LocalDate) -> Unit,
    onAddToWaitingListForDate: (LocalDate) -> Unit,
) = adapterDelegateViewBinding<BookingTimesAdditionalItemsItem, Any, ItemBookingChooseTimeListBinding>(
    viewBinding = { inflater, root -> ItemBookingChooseTimeListBinding.inflate(inflater, root, false) },
    on = { item: Any, _, _ -> item is BookingTimesAdditionalItemsItem },
) {
    // Kept as a local so that bind can change its span count later; it starts with 2 columns until
    // the first bind.
    val layoutManager = GridLayoutManager(context, 2)

    binding.recyclerView.apply {
        itemAnimator = null
        // The inner grid does not scroll on its own.
        isNestedScrollingEnabled = false
        setDelegates(
            adapterDelegateViewBinding<NextAvailableButtonItem, Any, ItemBookingChooseTimeTimesItemButtonBinding>(
                viewBinding = { inflater, root -> ItemBookingChooseTimeTimesItemButtonBinding.inflate(inflater, root, false) },
                on = { item: Any, _, _ -> item is NextAvailableButtonItem },
            ) {
                // This button's background is set once per view holder. The waiting-list button
                // instead sets its background on every bind, because that background depends on
                // the selected state.
                binding.background.background = Image.TintedImage(
                    tint = Color.ThemeColor(R.attr.squireColorSystemGray3),
                    image = Image.ResImage(R.drawable.background_rounded_border_12),
                ).resolve(context)

                // The listener is set once, but `item` is read at click time, so the date sent is
                // the one from the item currently bound.
                binding.button.setOnClickListener {
                    onSelectNextAvailableTimeAfterDate(item.date)
                }

                bind {
                    binding.icon.setImageDrawable(item.icon.resolve(context))
                    binding.text.text = item.text.resolve(context)
                }
            },
            adapterDelegateViewBinding<WaitingListButtonItem, Any, ItemBookingChooseTimeTimesItemButtonBinding>(
                viewBinding = { inflater, root -> ItemBookingChooseTimeTimesItemButtonBinding.inflate(inflater, root, false) },
                on = { item: Any, _, _ -> item is WaitingListButtonItem },
            ) {
                binding.button.setOnClickListener {
                    onAddToWaitingListForDate(item.date)
                }

                bind {
                    binding.button.isSelected = item.isSelected
                    // A null background removes any drawable left on a recycled view.
                    binding.background.background = item.background?.resolve(context)
                    binding.icon.setImageDrawable(item.icon.resolve(context))
                    binding.text.text = item.text.resolve(context)
                }
            },
        )
        this.layoutManager = layoutManager
        addItemDecoration(GridSpaceItemDecoration(dimenPixels(R.dimen.grid_0_5)))
    }

    // These templates are built once per view holder, and only their icon and text are reused.
    // Their date of today is never passed on, because bind uses item.date.
    val nextAvailableButtonItem = NextAvailableButtonItem(
        date = LocalDate.now(),
        icon = Image.ResImage(R.drawable.ic_next_available_time),
        text = Text.ResText(R.string.choose_time_times_next_available_time),
    )
    val waitingListButtonItem = WaitingListButtonItem(
        date = LocalDate.now(),
        icon = Image.ResImage(R.drawable.ic_waiting_list),
        text = Text.ResText(R.string.choose_time_times_waiting_list),
        background = null,
        isSelected = false,
    )

    bind {
        // This replaces the initial 2 columns. For example, columns = 1 stacks the two buttons
        // vertically.
        layoutManager.spanCount = item.columns
        // The list is built anew on every bind. If both flags are false, the inner grid ends up
        // empty.
        val selectionTimeItems = mutableListOf<SquireListItem>()
        if (item.showNextTimeButton) {
            selectionTimeItems += NextAvailableButtonItem(
                date = item.date,
                icon = nextAvailableButtonItem.icon,
                text = nextAvailableButtonItem.text,
            )
        }
        if (item.showWaitingListButton) {
            selectionTimeItems += WaitingListButtonItem(
                date = item.date,
                icon = waitingListButtonItem.icon,
                text = waitingListButtonItem.text,
                background = if (item.waitingListButtonSelected) {
                    Image.TintedImage(
                        tint = Color.ThemeColor(R.attr.squireColorPrimary),
                        image = Image.ResImage(R.drawable.background_rounded_12),
                    )
                } else {
                    Image.TintedImage(
                        tint = Color.ThemeColor(R.attr.squireColorSystemGray3),
                        image = Image.ResImage(R.drawable.background_rounded_border_12),
                    )
                },
                isSelected = item.waitingListButtonSelected,
            )
        }
        // The new list replaces whatever the inner grid showed for the previous bind.
        binding.recyclerView.setItems(selectionTimeItems)
    }
}
