/*
 * Logs MediaPlayer errors with their what and extra codes. Returning false reports the error as
 * unhandled, which makes MediaPlayer call its OnCompletionListener.
 */
package com.privovik.squireui.widgets;

import android.media.MediaPlayer;

import timber.log.Timber;


public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Timber.e("MediaPlayer error: what=" + what + ", extra=" + extra);
        return false;
    }
}
