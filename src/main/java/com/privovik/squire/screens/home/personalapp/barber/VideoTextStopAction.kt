/*
 * When the holder is recycled, stops playback by clearing playWhenReady on the row's player, if
 * the view has one. The player itself is kept, not released.
 */
package com.privovik.squire.screens.home.personalapp.barber

import com.privovik.squire.databinding.ItemBarberVideoTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class VideoTextStopAction(
    private val holder: AdapterDelegateViewBindingViewHolder<BarberVideoTextListItem, ItemBarberVideoTextBinding>
) : () -> Unit {

    override fun invoke() {
        val viewBinding = holder.binding
        val player = viewBinding.barberVideo.player

        player?.playWhenReady = false
    }
}
