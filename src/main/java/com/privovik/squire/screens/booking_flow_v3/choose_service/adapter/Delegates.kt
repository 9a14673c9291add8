/*
 * Builds the list-adapter delegates for the service-choosing screen, using the AdapterDelegates
 * DSL with view binding. They render a fixed main service, selectable available services, a
 * loading placeholder, an add-ons title and a category filter. Factories that take callbacks
 * attach listeners once, when each view holder is created. Later `bind` blocks push the current
 * item's data into the views. The available-service row also accepts an `ItemChange` payload, so a
 * selection change can be redrawn and animated without a full rebind.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service.adapter

import com.privovik.common.Point
import com.privovik.squire.databinding.ItemBookingChooseServiceAddonsTitleBinding
import com.privovik.squire.databinding.ItemBookingChooseServiceAvailableServiceBinding
import com.privovik.squire.databinding.ItemBookingChooseServiceCategoryFilterBinding
import com.privovik.squire.databinding.ItemBookingChooseServiceLoadingBinding
import com.privovik.squire.databinding.ItemBookingChooseServiceMainServiceBinding
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.ServicePoint
import com.privovik.squireui.list.ItemChange
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.widgets.SelectItemWidget
import com.privovik.squireui.widgets.SimpleTextItem
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun bookingChooseServiceMainServiceDelegate(
    onClick: (BookingChooseServiceMainServiceItem) -> Unit
) = adapterDelegateViewBinding<BookingChooseServiceMainServiceItem, SquireListItem, ItemBookingChooseServiceMainServiceBinding>(
    { inflater, root ->
        ItemBookingChooseServiceMainServiceBinding.inflate(
            inflater,
            root,
            false
        )
    }
) {
    // The listener is set once per holder, but it reads `item` only at click time, so it always
    // reports the item currently bound.
    binding.root.setOnClickListener { onClick(item) }
    bind {
        val model = item
        binding.selectedServiceView.bind(
            model.title,
            model.description,
            model.pricePerService,
            model.backgroundColor.resolve(context),
            true
        )
        // The main service row is always shown as selected, with animation switched off.
        binding.selectedServiceView.setState(ServiceWidget.State.Selected(false))
    }
}

fun bookingChooseServiceAvailableServiceDelegate(
    onInfoClick: (ServicePoint) -> Unit,
    onItemClick: (BookingChooseServiceAvailableServiceItem) -> Unit
) =
    adapterDelegateViewBinding<BookingChooseServiceAvailableServiceItem, SquireListItem, ItemBookingChooseServiceAvailableServiceBinding>(
        { inflater, root ->
            ItemBookingChooseServiceAvailableServiceBinding.inflate(
                inflater,
                root,
                false
            )
        }
    ) {
        // The info callback pairs the bound item with the point the widget reports, packed into a
        // `ServicePoint`.
        binding.root.setOnInfoClickListener { point ->
            onInfoClick(ServicePoint(item, point))
        }
        binding.root.setOnClickListener { onItemClick(item) }

        bind { payloads ->
            // On a partial rebind the first payload carries the updated item
            val model = if (payloads.isEmpty()) {
                item
            } else {
                (payloads[0] as ItemChange).newItem as BookingChooseServiceAvailableServiceItem
            }

            binding.root.bind(
                model.title,
                model.description,
                model.pricePerService,
                model.backgroundColor.resolve(context),
                model.isSelected
            )

            // Only payload rebinds call `setChecked`; on a full bind, selection reaches the widget
            // only through the last argument of `bind`.
            if (payloads.isNotEmpty()) {
                binding.root.setChecked(model.isSelected)
            }

            // The state is taken from the widget's `isChecked`, not from the model. Animation is
            // on only for payload rebinds: a row toggled through an `ItemChange` animates, while a
            // freshly bound or recycled row jumps straight to its state.
            if (model.isAnimationEnabled) {
                val isAnimate = payloads.isNotEmpty()
                binding.root.setState(
                    if (binding.root.isChecked)
                        ServiceWidget.State.Selected(isAnimate)
                    else
                        ServiceWidget.State.Idle(isAnimate)
                )
            }
        }
    }

fun bookingChooseServiceLoadingDelegate() =
    adapterDelegateViewBinding<BookingChooseServiceLoadingItem, SquireListItem, ItemBookingChooseServiceLoadingBinding>(
        { inflater, root ->
            ItemBookingChooseServiceLoadingBinding.inflate(
                inflater,
                root,
                false
            )
        }
    ) {
        // The shimmer runs only while the placeholder is attached and is stopped on detach.
        onViewAttachedToWindow {
            binding.shimmer.showShimmer()
        }

        onViewDetachedFromWindow {
            binding.shimmer.hideShimmer()
        }
    }

/**
 * This row has no bind logic; its content comes entirely from the inflated layout.
 */
fun bookingChooseServiceAddonsTitleDelegate() =
    adapterDelegateViewBinding<AddonsTitleItem, SquireListItem, ItemBookingChooseServiceAddonsTitleBinding>(
        { inflater, root ->
            ItemBookingChooseServiceAddonsTitleBinding.inflate(
                inflater,
                root,
                false
            )
        }
    ) {
    }

fun bookingChooseServiceCategoryFilterDelegate(
    onCategorySelected: (Point) -> Unit
) =
    adapterDelegateViewBinding<BookingChooseServiceCategoryFilterItem, SquireListItem, ItemBookingChooseServiceCategoryFilterBinding>(
        { inflater, root ->
            ItemBookingChooseServiceCategoryFilterBinding.inflate(
                inflater,
                root,
                false
            )
        }
    ) {
        // The array is allocated once per holder and reused; `getLocationInWindow` writes x into
        // index 0 and y into index 1.
        val location = IntArray(2)

        binding.root.setSelectedListener(object : SelectItemWidget.OnItemSelected {
            override fun onItemSelected(item: SimpleTextItem) {
                binding.root.getLocationInWindow(location)
                // The coordinates reported are those of the whole filter row in the window; the
                // selected `SimpleTextItem` is not passed on.
                onCategorySelected(Point(location[0], location[1]))
            }
        })

        bind {
            // `setItems` receives a one-element list whose only entry is `item.categories`.
            binding.categoriesFilterView.setItems(listOf(item.categories))
        }
    }
