/*
 * Supplies three list adapter delegates for professional search results: a result row, a loading
 * placeholder and a trouble row, each matched by its item type in a list of Any. The result and
 * trouble rows pass clicks to caller callbacks, and the loading row starts and stops its shimmer
 * as it attaches and detaches.
 */
package com.privovik.squire.screens.home.personalapp.search.list.adapter

import com.privovik.squire.data.features.barbers.BarberFromSearch
import com.privovik.squire.databinding.ItemSearchForProfessionalListBinding
import com.privovik.squire.databinding.ItemSearchForProfessionalListLoadingBinding
import com.privovik.squire.databinding.ItemSearchForProfessionalListTroublesBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.images.SquireAvatarView
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun searchForProfessionalItem(onItemClick: (BarberFromSearch) -> Unit) = adapterDelegateViewBinding<SearchForProfessionalListItem, Any, ItemSearchForProfessionalListBinding>(
    { inflater, root -> ItemSearchForProfessionalListBinding.inflate(inflater, root, false) },
) {
    // This listener is set once per created view holder, not on each bind. It gets the delegate
    // scope rather than a fixed item, because recycled rows are rebound to other items.
    binding.root.setOnClickListener(SearchForProfessionalItemClickListener(onItemClick, this))

    // This runs on every bind, so a recycled row gets a fresh title, description and avatar.
    bind {
        with(binding) {
            // Set text
            title.text = item.title.resolve(context)
            description.text = item.description.resolve(context)

            // Load and display image
            avatar.setState(
                SquireAvatarView.State.Load(
                    item.avatarName,
                    item.avatarUrl,
                ),
            )
        }
    }
}

fun searchForProfessionalLoading() = adapterDelegateViewBinding<SearchForProfessionalLoadingListItem, Any, ItemSearchForProfessionalListLoadingBinding>(
    { inflater, root -> ItemSearchForProfessionalListLoadingBinding.inflate(inflater, root, false) },
) {
    // The shimmer runs only while the placeholder is attached and stops when it scrolls off or is
    // removed.
    onViewAttachedToWindow {
        binding.shimmer.showShimmer()
    }

    onViewDetachedFromWindow {
        binding.shimmer.hideShimmer()
    }
}

fun searchForProfessionalTroubleItem(onClick: () -> Unit) = adapterDelegateViewBinding<SearchForProfessionalTroubleListItem, Any, ItemSearchForProfessionalListTroublesBinding>(
    viewBinding = { inflater, root -> ItemSearchForProfessionalListTroublesBinding.bind(inflater.inflate(R.layout.item_search_for_professional_list_troubles, root, false)) },
) {
    binding.button.setOnClickListener(SearchForProfessionalEmptyClickListener(onClick))
}
