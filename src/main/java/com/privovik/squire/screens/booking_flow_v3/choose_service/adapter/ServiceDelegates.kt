/*
 * Builds the list adapter delegates of the service-choice screen, each pairing one list item type
 * with its inflated view binding. The delegates that take clicks set their listeners once per view
 * holder, outside bind, and read `item` only when the click happens, so a recycled holder always
 * reports the item it shows now. The bind blocks copy item fields into the widgets, and click
 * results leave through the lambdas the caller passes in.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_service.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.common.Point
import com.privovik.squire.databinding.ItemBookingChooseServiceAddonsTitleBinding
import com.privovik.squire.databinding.ItemBookingChooseServiceAvailableServiceBinding
import com.privovik.squire.databinding.ItemBookingChooseServiceCategoryFilterBinding
import com.privovik.squire.databinding.ItemBookingChooseServiceLoadingBinding
import com.privovik.squire.databinding.ItemBookingChooseServiceMainServiceBinding
import com.privovik.squire.screens.booking_flow_v3.choose_service.data.ServicePoint
import com.privovik.squireui.list.SquireListItem
import com.privovik.squireui.widgets.SelectItemWidget
import com.privovik.squireui.widgets.SimpleTextItem

/** A service card of the grid: a tap picks or drops it, its info icon opens the description. */
fun availableServiceDelegate(
    onInfoClick: (ServicePoint) -> Unit,
    onItemClick: (BookingChooseServiceAvailableServiceItem) -> Unit,
) = adapterDelegateViewBinding<BookingChooseServiceAvailableServiceItem, SquireListItem, ItemBookingChooseServiceAvailableServiceBinding>(
    { inflater, root -> ItemBookingChooseServiceAvailableServiceBinding.inflate(inflater, root, false) }
) {
    // The point is read when the info icon is tapped, so it matches where the card sits after any
    // scrolling, not where it was when bound.
    binding.root.onInfoClickListener = { onInfoClick(ServicePoint(item, binding.root.getTopLeftPoint())) }
    binding.root.setOnClickListener { onItemClick(item) }
    bind {
        // The duration is a resource text resolved with the view's context and passed as a plain
        // string; item.isSelected goes in as the last argument.
        binding.root.bind(item.title, item.description, item.cost, item.duration.resolve(context).toString(), item.isSelected)
    }
}

/** The first picked service, shown above its add-ons; a tap drops it. */
fun categoryDelegate(onClick: (String) -> Unit) =
    adapterDelegateViewBinding<BookingChooseServiceMainServiceItem, SquireListItem, ItemBookingChooseServiceMainServiceBinding>(
        { inflater, root -> ItemBookingChooseServiceMainServiceBinding.inflate(inflater, root, false) }
    ) {
        // Only the service id is reported, so the receiver has to look the service up by id.
        binding.selectedServiceView.setOnClickListener { onClick(item.serviceId) }
        bind {
            // The last argument is fixed to true because this row only ever shows a service that
            // is already picked.
            binding.selectedServiceView.bind(item.title, item.description, item.cost, item.duration.resolve(context).toString(), true)
        }
    }

/** The category filter; choosing in it reports the row's window point, where the full filter opens. */
fun categoriesHeaderDelegate(onExpand: (Point) -> Unit) =
    adapterDelegateViewBinding<BookingChooseServiceCategoryFilterItem, SquireListItem, ItemBookingChooseServiceCategoryFilterBinding>(
        { inflater, root -> ItemBookingChooseServiceCategoryFilterBinding.inflate(inflater, root, false) }
    ) {
        // One array per view holder is reused for every selection; getLocationInWindow fills index
        // 0 with x and index 1 with y.
        val location = IntArray(2)
        binding.categoriesFilterView.setSelectedListener(object : SelectItemWidget.OnItemSelected {
            override fun onItemSelected(item: SimpleTextItem) {
                // The location is taken at selection time, so it reflects the row's current
                // position on screen.
                binding.root.getLocationInWindow(location)
                onExpand(Point(location[0], location[1]))
            }
        })
        // The widget gets a one-entry list holding only the selected category, so the row shows
        // just that choice.
        bind { binding.categoriesFilterView.setItems(listOf(item.selectedCategory)) }
    }

/**
 * A static title row: nothing is bound and no listener is set.
 */
fun titleDelegate() =
    adapterDelegateViewBinding<AddonsTitleItem, SquireListItem, ItemBookingChooseServiceAddonsTitleBinding>(
        { inflater, root -> ItemBookingChooseServiceAddonsTitleBinding.inflate(inflater, root, false) }
    ) {}

/** A placeholder card while the services load. */
fun spacerDelegate() =
    adapterDelegateViewBinding<BookingChooseServiceLoadingItem, SquireListItem, ItemBookingChooseServiceLoadingBinding>(
        { inflater, root -> ItemBookingChooseServiceLoadingBinding.inflate(inflater, root, false) }
    ) {}
