package androidx.media3.exoplayer.source

/** Stand-in for androidx.media3's MediaSource (ExoPlayer, not served here). */
interface MediaSource
