/*
 * Restarts playback when a media player finishes, but only while the player given at construction
 * has looping enabled.
 */
package com.privovik.squireui.widgets;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class LoopingCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;

    public LoopingCompletionListener(MediaPlayer player) {
        this.player = player;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MediaPlayer configuredPlayer = this.player;
        Intrinsics.checkNotNullParameter(configuredPlayer, "$this_apply");
        // The looping flag is read from the stored player, while start() is called on the player
        // passed to the callback; these are the same object only when this listener is registered
        // on that player.
        if (configuredPlayer.isLooping()) {
            mediaPlayer.start();
        }
    }
}
