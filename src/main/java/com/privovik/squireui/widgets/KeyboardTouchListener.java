/*
 * Blocks or passes touches on a view according to a flag fixed at construction.
 */
package com.privovik.squireui.widgets;

import android.view.MotionEvent;
import android.view.View;

public final class KeyboardTouchListener implements View.OnTouchListener {
    /**
     * When false, onTouch returns true and the view's own touch handling never runs; when true it
     * returns false and the view behaves normally.
     */
    public final boolean enabled;

    public KeyboardTouchListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // consume touches when disabled
        return !this.enabled;
    }
}
