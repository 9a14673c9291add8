/*
 * Restarts the shimmer on every bind, since the view may be reused, and then loads the item's work
 * photo into the image view with a centre crop. The shimmer layout is also handed to a request
 * listener attached to that Glide load.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.bumptech.glide.Glide
import com.privovik.squire.databinding.ItemHomeBarberWorkShowcaseBinding
import com.privovik.squireui.glide.ShimmerHiderGlideRequestListener
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ShowcaseBindAction(
    private val holder: AdapterDelegateViewBindingViewHolder<BarberShowcaseListItem, ItemHomeBarberWorkShowcaseBinding>
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        val viewBinding = holder.binding

        viewBinding.shimmer.showShimmer()
        val imageView = viewBinding.imageView

        val image = holder.item.workPhotoUrl
        Glide.with(imageView)
            .load(image)
            .centerCrop()
            .listener(ShimmerHiderGlideRequestListener(viewBinding.shimmer, true))
            .into(imageView)
    }
}
