/*
 * Defers one of two BackgroundVideoView startup steps to the view's message queue: type 0 calls
 * startPlaybackWhenAttached, and any other type calls startPlaybackOnLayout. VideoInfoListener
 * posts type 0, and VideoPreparedListener posts type 1 when the video reports zero width or
 * height.
 */
package com.privovik.squireui.widgets;

public final class BackgroundVideoRunnable implements Runnable {
    // 0 = info event, otherwise zero video size
    public final int type;
    public final BackgroundVideoView view;

    public BackgroundVideoRunnable(BackgroundVideoView view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        BackgroundVideoView backgroundVideoView = this.view;
        switch (type) {
            case 0:
                BackgroundVideoView.startPlaybackWhenAttached(backgroundVideoView);
                return;
            default:
                BackgroundVideoView.startPlaybackOnLayout(backgroundVideoView);
                return;
        }
    }
}
