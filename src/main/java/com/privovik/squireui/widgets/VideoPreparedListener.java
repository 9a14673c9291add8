/*
 * Starts a BackgroundVideoView's media player once it is prepared, or posts a further step to the
 * view when the video has no size yet.
 */
package com.privovik.squireui.widgets;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final BackgroundVideoView view;
    public final MediaPlayer player;

    public VideoPreparedListener(BackgroundVideoView view, MediaPlayer player) {
        this.view = view;
        this.player = player;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        BackgroundVideoView backgroundVideoView = this.view;
        Intrinsics.checkNotNullParameter(backgroundVideoView, "this$0");
        MediaPlayer configuredPlayer = this.player;
        Intrinsics.checkNotNullParameter(configuredPlayer, "$this_apply");
        // Both dimensions must be non-zero for applyVideoScale to receive the real width and
        // height. A zero in either one instead posts a type 1 BackgroundVideoRunnable and does not
        // start playback.
        if (mediaPlayer.getVideoWidth() != 0 && mediaPlayer.getVideoHeight() != 0) {
            backgroundVideoView.applyVideoScale(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
            // The mute and looping settings come from the view and are applied to the stored
            // player before start(), so they already hold when playback begins.
            if (backgroundVideoView.muted) {
                configuredPlayer.setVolume(0.0f, 0.0f);
            }
            configuredPlayer.setLooping(backgroundVideoView.looping);
            configuredPlayer.start();
            return;
        }
        backgroundVideoView.post(new BackgroundVideoRunnable(backgroundVideoView, 1));
    }
}
