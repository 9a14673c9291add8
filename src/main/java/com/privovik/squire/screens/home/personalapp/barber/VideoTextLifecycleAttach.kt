/*
 * When the row attaches, starts observing the owner's lifecycle and rebinds the video. The rebind
 * happens only if the holder still maps to an adapter position; bindingAdapterPosition is negative
 * when it does not, and the item is then not read.
 */
package com.privovik.squire.screens.home.personalapp.barber

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.privovik.squire.databinding.ItemBarberVideoTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class VideoTextLifecycleAttach(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver,
    private val holder: AdapterDelegateViewBindingViewHolder<BarberVideoTextListItem, ItemBarberVideoTextBinding>
) : () -> Unit {

    override fun invoke() {
        lifecycleOwner.lifecycle.addObserver(observer)
        if (holder.bindingAdapterPosition >= 0) {
            VideoTextInitializer.bindVideo(holder)
        }
    }
}
