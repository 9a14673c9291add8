/*
 * Watches MediaPlayer info events for a BackgroundVideoView and, when extra equals 35, posts a
 * type 0 BackgroundVideoRunnable to the view.
 */
package com.privovik.squireui.widgets;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final BackgroundVideoView view;

    public VideoInfoListener(BackgroundVideoView view) {
        this.view = view;
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        BackgroundVideoView backgroundVideoView = this.view;
        Intrinsics.checkNotNullParameter(backgroundVideoView, "this$0");
        if (extra == 35) {
            backgroundVideoView.post(new BackgroundVideoRunnable(backgroundVideoView, 0));
            return false;
        }
        // Both branches return false, so the event is reported as not handled and posting the
        // runnable is the only effect.
        return false;
    }
}
