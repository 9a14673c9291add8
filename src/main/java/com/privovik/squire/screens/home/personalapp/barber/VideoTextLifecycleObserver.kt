/*
 * Follows the owner's pause and resume by toggling playWhenReady on the row's video player, so the
 * video stops with the screen and continues when the screen resumes. If the view has no player,
 * both callbacks do nothing.
 */
package com.privovik.squire.screens.home.personalapp.barber

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.privovik.squire.databinding.ItemBarberVideoTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class VideoTextLifecycleObserver(
    private val holder: AdapterDelegateViewBindingViewHolder<BarberVideoTextListItem, ItemBarberVideoTextBinding>
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        val viewBinding = holder.binding
        val player = viewBinding.barberVideo.player

        player?.playWhenReady = false
    }

    override fun onResume(owner: LifecycleOwner) {
        val viewBinding = holder.binding
        val player = viewBinding.barberVideo.player

        player?.playWhenReady = true
    }
}
