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
import sm.b_2
import sm.c_2

/**
 * Adds a map fragment only when no BookingMapFragment is registered under "about_location_map", so
 * repeated calls reuse one instance. The binder's teardown looks it up by this same tag.
 */
fun showMapFragment(
    itemsBinding: ItemBookingAboutLocationMapBinding,
    fragmentManager: FragmentManager,
    shop: Shop
) {

    val existedMapFragment =
        fragmentManager.findFragmentByTag("about_location_map")
    // A fragment of another type under the tag does not stop a new BookingMapFragment from being
    // added.
    if (existedMapFragment !is BookingMapFragment) {
        val mapArgs = BookingMapArgs.JustOneShop(shop)
        val fragment = BookingMapFragment().apply {
            args = mapArgs
        }
        fragmentManager.beginTransaction()
            .k(itemsBinding.rootMapFragmentView.id, fragment, "about_location_map")
            .g()
    }

}

fun bookingAboutLocationPhotoListItemDelegate(
): c_2 {

    return c_2(
        { inflater: LayoutInflater, root: ViewGroup ->
            val view = inflater.inflate(R.layout.item_booking_about_location_photo_cell, root, false)
            // A layout without image or imageShimmerLayout throws NullPointerException naming the
            // missing resource.
            val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.image))
                )
            val imageShimmerLayout = ViewBindings.findChildViewById<SquireShimmerLayout>(view, R.id.imageShimmerLayout)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.imageShimmerLayout))
                )
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            ItemBookingAboutLocationPhotoCellBinding(view as ConstraintLayout, image, imageShimmerLayout)
        },
        { item: Any?, _: List<*>, _: Int ->
            item is BookingAboutLocationPhotoListItem
        },
        { holder: b_2 ->

            val runnable = BookingAboutLocationPhotoBinder(holder)

            holder.u { _ ->

                val itemsBinding = holder.u as ItemBookingAboutLocationPhotoCellBinding

                val image = itemsBinding.image
                // One runnable serves this holder for every bind, so a load posted by an earlier
                // bind is dropped here before this bind runs.
                image.removeCallbacks(runnable)

                val imageShimmerLayout = itemsBinding.imageShimmerLayout

                val item = holder.v() as BookingAboutLocationPhotoListItem
                val size = item.size

                // A changed ratio needs a new layout pass before the photo is loaded.
                val lp = imageShimmerLayout.layoutParams as ConstraintLayout.LayoutParams
                if (lp.G != size.ratio()) {

                    lp.G = size.ratio()
                    imageShimmerLayout.layoutParams = lp

                    // Clears this view's Glide request before the load is deferred by the post
                    // below.
                    Glide.with(image).clear(image)
                    image.post(runnable)
                } else {

                    // The ratio is unchanged, so the load runs at once without waiting for layout.
                    runnable.run()
                }
            }
            holder.x {
                val binding = holder.u as ItemBookingAboutLocationPhotoCellBinding
                binding.imageShimmerLayout.hideShimmer()
            }
        },
        { parent: ViewGroup ->
            LayoutInflater.from(parent.context)
        }
    )
}
