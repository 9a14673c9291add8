/*
 * Builds a placeholder grid for while timeslots load. The outer delegate inflates a list layout
 * whose inner RecyclerView is filled with columns × rows copies of TimesLoadingItem, each drawn by
 * the private loadingDelegate. The shimmer on the root starts when the row attaches and stops when
 * it detaches.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_time.selection.adapter

import androidx.recyclerview.widget.GridLayoutManager
import com.privovik.squire.databinding.ItemBookingChooseTimeListBinding
import com.privovik.squire.databinding.ItemBookingChooseTimeTimesItemLoadingBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.dimenPixels
import com.privovik.squireui.widgets.GridSpaceItemDecoration
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingChooseTimeTimeslotsGridLoadingDelegate() =
    adapterDelegateViewBinding<BookingChooseTimeTimeslotsGridLoadingItem, Any, ItemBookingChooseTimeListBinding>(
        { inflater, root -> ItemBookingChooseTimeListBinding.inflate(inflater, root, false) },
    ) {
        // Created once per view holder and kept so that bind can change its span count for each
        // item.
        val layoutManager = GridLayoutManager(context, 2)

        binding.recyclerView.apply {
            isNestedScrollingEnabled = false

            setDelegates(
                loadingDelegate(),
            )

            setLayoutManager(layoutManager)

            addItemDecoration(
                GridSpaceItemDecoration(dimenPixels(R.dimen.grid_0_5))
            )
        }

        onViewAttachedToWindow {
            binding.root.startShimmer()
        }

        onViewDetachedFromWindow {
            binding.root.stopShimmer()
        }

        bind {
            // Columns must be at least 1, since GridLayoutManager rejects a span count below 1.
            layoutManager.spanCount = item.columns

            binding.recyclerView.setItems(
                MutableList(item.columns * item.rows) {
                    TimesLoadingItem
                },
                null,
            )
        }
    }

/**
 * Inflates the layout and binds it; the empty body means a placeholder needs no per-item binding.
 */
private fun loadingDelegate() =
    adapterDelegateViewBinding<TimesLoadingItem, Any, ItemBookingChooseTimeTimesItemLoadingBinding>(
        { inflater, root ->
            inflater.inflate(
                R.layout.item_booking_choose_time_times_item_loading,
                root,
                false,
            ).let {
                ItemBookingChooseTimeTimesItemLoadingBinding.bind(it)
            }
        },
    ) {
    }
