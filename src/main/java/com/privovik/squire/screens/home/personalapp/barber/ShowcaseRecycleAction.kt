/*
 * When the showcase holder is recycled, clears Glide's request on its image view. This cancels any
 * pending photo load before the tile is reused.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.bumptech.glide.Glide
import com.privovik.squire.databinding.ItemHomeBarberWorkShowcaseBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ShowcaseRecycleAction(
    private val holder: AdapterDelegateViewBindingViewHolder<BarberShowcaseListItem, ItemHomeBarberWorkShowcaseBinding>
) : () -> Unit {

    override fun invoke() {
        val viewBinding = holder.binding
        val imageView = viewBinding.imageView
        Glide.with(imageView).clear(imageView)
    }
}
