package androidx.media3.common

import android.net.Uri

/** Stand-in for androidx.media3 (ExoPlayer, not served here): a media item is just its URI. */
class MediaItem private constructor(val uri: Uri?) {
    class Builder {
        private var uri: Uri? = null

        fun setUri(uri: Uri?): Builder = apply { this.uri = uri }

        fun build(): MediaItem = MediaItem(uri)
    }
}
