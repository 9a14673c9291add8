package androidx.media3.datasource

/** Stand-in for androidx.media3's DataSource (ExoPlayer, not served here); nothing is read. */
interface DataSource {
    interface Factory
}
