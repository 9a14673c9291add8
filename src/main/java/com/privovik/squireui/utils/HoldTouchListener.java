/*
 * Drives press-and-hold behaviour on a view. Pressing down schedules the runnable after
 * delayMillis and calls onDownEvent. Lifting or cancelling removes that pending runnable and calls
 * onUpEvent.
 */
package com.privovik.squireui.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class HoldTouchListener implements View.OnTouchListener {
    public final Handler handler;
    /**
     * Posted on press and removed on release, so it only runs when the finger stays down for at
     * least delayMillis. With 500 ms, a release at 300 ms cancels it, while a release at 700 ms
     * comes after it has run.
     */
    public final Runnable runnable;
    public final long delayMillis;
    public final Function0 onDownEvent;
    public final Function0 onUpEvent;

    public HoldTouchListener(Handler handler, ListenerRunnable listenerRunnable, long delayMillis, Function0 onDownEvent, Function0 onUpEvent) {
        this.handler = handler;
        this.runnable = listenerRunnable;
        this.delayMillis = delayMillis;
        this.onDownEvent = onDownEvent;
        this.onUpEvent = onUpEvent;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Handler handler = this.handler;
        Intrinsics.checkNotNullParameter(handler, "$handler");
        Runnable runnable = this.runnable;
        Intrinsics.checkNotNullParameter(runnable, "$runnable");
        Function0 downCallback = this.onDownEvent;
        Intrinsics.checkNotNullParameter(downCallback, "$onDownEvent");
        Function0 upCallback = this.onUpEvent;
        Intrinsics.checkNotNullParameter(upCallback, "$onUpEvent");
        // 0 = ACTION_DOWN, 1 = ACTION_UP, 3 = ACTION_CANCEL
        int action = motionEvent.getAction();
        // Moves and any other action codes fall through with no effect.
        if (action != 0) {
            if (action == 1 || action == 3) {
                handler.removeCallbacks(runnable);
                upCallback.invoke();
            }
        } else {
            handler.postDelayed(runnable, this.delayMillis);
            downCallback.invoke();
        }
        // Returning true for every event, ACTION_DOWN included, consumes the gesture. The later
        // move and up events therefore arrive here and not in the view's own touch handling.
        return true;
    }
}
