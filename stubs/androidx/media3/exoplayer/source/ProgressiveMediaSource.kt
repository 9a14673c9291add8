package androidx.media3.exoplayer.source

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource

/** Stand-in for androidx.media3's ProgressiveMediaSource (ExoPlayer, not served here): holds its item. */
class ProgressiveMediaSource private constructor(val mediaItem: MediaItem) : MediaSource {
    class Factory(@Suppress("UNUSED_PARAMETER") dataSourceFactory: DataSource.Factory) {
        fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource = ProgressiveMediaSource(mediaItem)
    }
}
