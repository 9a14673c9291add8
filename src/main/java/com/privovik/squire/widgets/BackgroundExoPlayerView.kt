/*
 * A FrameLayout that holds the settings of a background video: a URI, a media source, a
 * placeholder, a bundled resource id, and mute and loop flags. It also holds a Player object that
 * exists between prepareVideo and clearVideo.
 */
package com.privovik.squire.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource

/**
 * A muted background video: a URI prepared as a media source, or a bundled video resource.
 */
class BackgroundExoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var videoUri: Uri? = null
    var mediaSource: MediaSource? = null
    var videoPlaceholder: Int? = null
    val dataSourceFactory: DataSource.Factory = object : DataSource.Factory {}

    /** Created by prepareVideo, dropped by clearVideo. */
    var player: Player? = null
        private set

    private var muted = false
    private var looping = false
    private var videoResource: Int? = null

    fun setMuted(muted: Boolean) {
        this.muted = muted
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun setVideoResource(resId: Int) {
        videoResource = resId
    }

    fun prepareVideo() {
        // Each call replaces player with a new object whose playWhenReady starts false.
        player = object : Player {
            override var playWhenReady: Boolean = false
        }
    }

    fun clearVideo() {
        // Playback is turned off before the reference is dropped. The placeholder, the resource id
        // and the flags stay set.
        player?.playWhenReady = false
        player = null
        videoUri = null
        mediaSource = null
    }
}
