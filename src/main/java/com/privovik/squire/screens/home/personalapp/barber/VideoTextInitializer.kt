/*
 * Wires up each new video-and-message holder. It sets the video to muted and looping, registers a
 * bind action for the message and video, and ties playback to the screen's lifecycle while the row
 * is attached. A lifecycle observer is created for each holder; it is added to the owner when the
 * view attaches and removed when it detaches, and recycling pauses playback. bindVideo is shared
 * by the bind action and the attach action and chooses between a remote URL and a placeholder
 * resource.
 */
package com.privovik.squire.screens.home.personalapp.barber

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.privovik.squire.databinding.ItemBarberVideoTextBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class VideoTextInitializer(private val lifecycleOwner: LifecycleOwner) :
    (AdapterDelegateViewBindingViewHolder<BarberVideoTextListItem, ItemBarberVideoTextBinding>) -> Unit {

    override fun invoke(
        holder: AdapterDelegateViewBindingViewHolder<BarberVideoTextListItem, ItemBarberVideoTextBinding>
    ) {
        // One observer per holder, shared by the attach and detach actions so the same instance is
        // added and later removed.
        val lifecycleObserver = VideoTextLifecycleObserver(holder)

        val viewBinding = holder.binding

        // Set once when the holder is created; these settings are not touched again on rebind.
        viewBinding.barberVideo.setMuted(true)
        viewBinding.barberVideo.setLooping(true)

        // Order of registration: bind fills the row, attach and detach follow the lifecycle, and
        // recycle pauses playback.
        holder.bind(VideoTextTextAction(holder))
        holder.onViewAttachedToWindow(
            VideoTextLifecycleAttach(
                lifecycleOwner,
                lifecycleObserver,
                holder))
        holder.onViewDetachedFromWindow(VideoTextLifecycleDetach(
            lifecycleOwner,
            lifecycleObserver))
        holder.onViewRecycled(VideoTextStopAction(holder))
    }

    companion object {

        internal fun bindVideo(
            holder: AdapterDelegateViewBindingViewHolder<BarberVideoTextListItem, ItemBarberVideoTextBinding>
        ) {
            val videoUrl = holder.item.videoUrl
            val videoPlaceholder = holder.item.barberVideoPlaceHolder
            // A null or empty URL only shows the placeholder, when there is one. With neither a
            // URL nor a placeholder, the video view is left as it was.
            if (!videoUrl.isNullOrEmpty()) {
                val viewBinding = holder.binding
                val video = viewBinding.barberVideo
                val placeholder = holder.item.barberVideoPlaceHolder
                // A URL that cannot be parsed is handled like a missing one
                val uri = runCatching { Uri.parse(videoUrl) }.getOrNull()
                // Nothing is done when the view already holds this URI, so binding again on attach
                // does not prepare the same video a second time.
                if (video.videoUri != uri) {
                    if (uri == null) {
                        video.clearVideo()
                        if (placeholder != null) {
                            video.setVideoResource(placeholder)
                        }
                    } else {
                        video.videoUri = uri
                        // The media source is built from the view's own data source factory for
                        // this single URI, and the placeholder is set before prepareVideo is
                        // called.
                        video.mediaSource = ProgressiveMediaSource.Factory(video.dataSourceFactory)
                            .createMediaSource(MediaItem.Builder().setUri(uri).build())
                        video.videoPlaceholder = placeholder
                        video.prepareVideo()
                    }
                }
            } else if (videoPlaceholder != null) {
                val viewBinding = holder.binding
                viewBinding.barberVideo.setVideoResource(videoPlaceholder)
            }
        }
    }
}
