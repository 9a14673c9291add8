/*
 * Defines the two row types of a home locations list, each built as an adapter delegate that
 * inflates its own view binding. The shop row sets its click listeners once when the view holder
 * is created. Its bind block then fills the row each time an item is shown: width, name and detail
 * text, button text, logo and photo, and distance. The photo is loaded with Glide, and the shop's
 * placeholder address is shown whenever there is no photo URL or the load fails. The show-more row
 * only forwards clicks.
 */
package com.privovik.squire.screens.home.locations.data

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.ViewGroup.LayoutParams
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.privovik.common.Point
import com.privovik.squire.data.features.shops.Shop
import com.privovik.squire.databinding.ItemHomeLocationShopBinding
import com.privovik.squire.databinding.ItemHomeLocationShowMoreBinding
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.utils.bindText
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlin.time.Duration.Companion.seconds

internal fun homeLocationShopListItemDelegate(
    onItemClick: (Shop) -> Unit,
    onLogoPositioned: (Point) -> Unit,
) = adapterDelegateViewBinding<HomeLocationShopListItem, Any, ItemHomeLocationShopBinding>(
    { inflater, root -> ItemHomeLocationShopBinding.inflate(inflater, root, false) }
) {

    // The shop is read when the click happens, not when the listener is set.
    binding.root.setOnClickListener { onItemClick(item.shop) }
    // The action button opens the same shop as tapping anywhere on the row.
    binding.buttonAction.setOnClickListener { onItemClick(item.shop) }
    binding.logo.clipToOutline = true

    bind {
        val listItem = item

        // Report where the first item's logo ends up once it has been laid out
        if (bindingAdapterPosition == 0) {
            // Runs only for the row at adapter position 0, and again on every rebind of it. The
            // 250 ms delay (a quarter of a second) gives the view time to be laid out. The logo's
            // window coordinates are then reported as x from the first array slot and y from the
            // last.
            binding.root.postDelayed({
                val location = IntArray(2)
                binding.logo.getLocationInWindow(location)
                onLogoPositioned(Point(location.first(), location.last()))
            }, 1.seconds.inWholeMilliseconds / 4)
        }

        // A null width means the row fills its parent. Layout params are only rewritten when the
        // width differs, and height is reset to wrap content at that point.
        val width = listItem.width ?: LayoutParams.MATCH_PARENT
        if (binding.root.layoutParams.width != width) {
            binding.root.updateLayoutParams<LayoutParams> {
                this.width = width
                height = LayoutParams.WRAP_CONTENT
            }
        }

        // Each branch shows one detail view and hides the other, so a recycled row never keeps the
        // wrong view visible. Only the brand-name mode uses the alias view.
        when (val displayModel = listItem.infoDisplayMode) {
            is HomeLocationShopListItem.InfoDisplayMode.BrandNameAndAlias -> {
                binding.locationName.bindText(displayModel.name)
                binding.locationAlias.bindText(displayModel.detail)
                binding.locationAlias.isVisible = true
                binding.locationAddress.isVisible = false
            }
            is HomeLocationShopListItem.InfoDisplayMode.ShopAliasAndAddress -> {
                binding.locationName.bindText(displayModel.name)
                binding.locationAddress.bindText(displayModel.detail)
                binding.locationAddress.isVisible = true
                binding.locationAlias.isVisible = false
            }
            is HomeLocationShopListItem.InfoDisplayMode.ShopNameAndAddress -> {
                binding.locationName.bindText(displayModel.name)
                binding.locationAddress.bindText(displayModel.detail)
                binding.locationAddress.isVisible = true
                binding.locationAlias.isVisible = false
            }
        }

        binding.buttonAction.text = listItem.buttonText.resolve(context)
        run {
            // The grid_1 dimension is truncated to whole pixels, so 8.75 px becomes 8.
            val padding = context.resources.getDimension(R.dimen.grid_1).toInt()
            binding.logo.run {
                this.setPadding(padding, padding, padding, padding)
                setImageResource(listItem.logo.imageRes)
                setBackgroundResource(listItem.logo.backgroundRes)
            }
        }

        val activity = itemView.context as Activity

        // Requests are made through the application context, so they are not tied to this screen's
        // lifecycle.
        val requestManager = Glide.with(activity.applicationContext)
        when (val imageModel = listItem.imageUrl) {
            // No image URL, show the placeholder
            null -> {
                bindPlaceholderAddress(listItem.placeholderAddress)
                binding.locationPhoto.setImageResource(listItem.placeholderRes)
                // Clears any earlier request on this recycled view, so a late result cannot
                // replace the placeholder.
                requestManager.clear(binding.locationPhoto)
            }
            // Watch for load failures and show the placeholder address then
            else -> {
                // An empty string hides the placeholder address while the photo loads.
                bindPlaceholderAddress("")
                requestManager.load(imageModel)
                    .placeholder(listItem.placeholderRes)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            exception: GlideException?,
                            any: Any?,
                            target: Target<Drawable>,
                            boolean: Boolean
                        ): Boolean {
                            // Returning true marks the failure as handled, so Glide does not
                            // notify the target, and the loading placeholder image stays in place.
                            bindPlaceholderAddress(item.placeholderAddress)
                            return true
                        }

                        // Returning false lets Glide put the loaded drawable into the view.
                        override fun onResourceReady(
                            drawable: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            boolean: Boolean
                        ) = false
                    }).into(binding.locationPhoto)
            }
        }

        // The distance text is only bound when it is shown. A null distance passes null to
        // bindText.
        binding.locationDistance.isVisible = listItem.showDistance
        if (listItem.showDistance) {
            binding.locationDistance.bindText(listItem.distance?.resolve(context))
        }
    }
}

/**
 * Shows the view only for non-empty text. The text is assigned even when it is null or empty.
 */
private fun AdapterDelegateViewBindingViewHolder<HomeLocationShopListItem, ItemHomeLocationShopBinding>.bindPlaceholderAddress(address: String?) {
    run {
        binding.placeholderAddress.isVisible = address.isNullOrEmpty().not()
        binding.placeholderAddress.text = address
    }
}

/**
 * Has no bind block, since the row shows no per-item data and only reports clicks.
 */
internal fun homeLocationShowMoreListItemDelegate(
    onShowMoreClick: () -> Unit,
) = adapterDelegateViewBinding<HomeLocationShowMoreListItem, Any, ItemHomeLocationShowMoreBinding>(
    { inflater, root ->
        ItemHomeLocationShowMoreBinding.inflate(
            inflater, root, false
        )
    }) {
    binding.root.setOnClickListener { onShowMoreClick() }
}
