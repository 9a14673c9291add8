/*
 * Supplies two list-row delegates for the location details list: one shows a single-shop map and
 * one shows a photo cell. The map row shares one fragment slot in the given FragmentManager, keyed
 * by the tag "about_location_map". The row adds a BookingMapFragment when its view is in the
 * window, and removes it on detach so the next attach adds a fresh one for the current shop. The
 * photo cell sets its aspect ratio from the item size before Glide loads the URL. When the ratio
 * changes, the load is deferred by a post.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.about

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.databinding.ItemBookingAboutLocationMapBinding
import com.privovik.squire.databinding.ItemBookingAboutLocationPhotoCellBinding
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.BookingMapFragment
import com.privovik.squire.screens.booking_flow_v3.choose_location.map.data.BookingMapArgs
import com.privovik.squireui.indicators.SquireShimmerLayout
import com.privovik.squirecutzconnect.R
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.privovik.squireui.list.SquireListItem

fun showMapFragment(
    itemsBinding: ItemBookingAboutLocationMapBinding,
    fragmentManager: FragmentManager,
    shop: Shop
) {

    // Repeated binds and attaches find the tagged fragment and add nothing, so the map is not
    // duplicated while it stays attached.
    val existedMapFragment =
        fragmentManager.findFragmentByTag("about_location_map")
    if (existedMapFragment !is BookingMapFragment) {
        val mapArgs = BookingMapArgs.JustOneShop(shop)
        val fragment = BookingMapFragment().apply {
            args = mapArgs
        }
        // The container id comes from this row's binding, so the fragment is placed inside the
        // row's FragmentContainerView.
        fragmentManager.beginTransaction()
            .add(itemsBinding.rootMapFragmentView.id, fragment, "about_location_map")
            .commit()
    }

}

fun createPhotoListItemDelegate() =
    adapterDelegateViewBinding<BookingAboutLocationPhotoListItem, SquireListItem, ItemBookingAboutLocationPhotoCellBinding>(
        { inflater: LayoutInflater, root: ViewGroup ->
            ItemBookingAboutLocationPhotoCellBinding.inflate(inflater, root, false)
        },
    ) {
            // Built once per view holder, so later binds can cancel this same instance. It reads
            // item when it runs, so a posted load uses the latest bound item.
            val runnable = Runnable { Glide.with(binding.image).load(item.photo.url).into(binding.image) }

            bind {

                val image = binding.image
                // Drops a load still queued from an earlier bind, so one bind never adds a second
                // pending load.
                image.removeCallbacks(runnable)

                val imageShimmerLayout = binding.imageShimmerLayout

                val size = item.size

                // A changed ratio needs a new layout pass before the photo is loaded.
                val lp = imageShimmerLayout.layoutParams as ConstraintLayout.LayoutParams
                if (lp.dimensionRatio != size.ratio()) {

                    lp.dimensionRatio = size.ratio()
                    imageShimmerLayout.layoutParams = lp

                    // Cancels the previous request and empties the view, so the old photo is not
                    // shown at the new ratio while the load waits.
                    Glide.with(image).clear(image)
                    // Glide sizes the request from the view, so the load is queued behind the
                    // resize rather than run at the old bounds.
                    image.post(runnable)
                } else {

                    runnable.run()
                }
            }
            // Stops the shimmer animation before the holder returns to the pool.
            onViewRecycled {
                binding.imageShimmerLayout.hideShimmer()
            }
    }

/** The shop's map on top of the list: added when the row is in the window, removed when it leaves. */
internal fun bookingAboutLocationMapItemDelegate(fragmentManager: FragmentManager) =
    adapterDelegateViewBinding<BookingAboutLocationMapListItem, SquireListItem, ItemBookingAboutLocationMapBinding>(
        { inflater, root -> ItemBookingAboutLocationMapBinding.inflate(inflater, root, false) },
    ) {
        // Clips the map to the container's outline.
        binding.rootMapFragmentView.clipToOutline = true
        // Before attachment the container is not in the window, so the attach callback below does
        // the adding instead.
        bind { if (binding.root.isAttachedToWindow) showMapFragment(binding, fragmentManager, item.shop) }
        onViewAttachedToWindow { showMapFragment(binding, fragmentManager, item.shop) }
        onViewDetachedFromWindow {
            fragmentManager.findFragmentByTag("about_location_map")?.let { fragmentManager.beginTransaction().remove(it).commit() }
        }
    }
