package androidx.media3.common

/** Stand-in for androidx.media3's Player (ExoPlayer, not served here): only whether it plays. */
interface Player {
    var playWhenReady: Boolean
}
