/*
 * Touch listener whose kind sets how touches are handled. Kind 1 asks the parent not to intercept
 * and returns false, so the view still processes the event. Kind 0 and every other value return
 * true, which consumes each touch.
 */
package com.privovik.common.presentation.fragments.flow;

import android.view.MotionEvent;
import android.view.View;

public final class FlowContainerTouchListener implements View.OnTouchListener {

    public final int kind;

    public FlowContainerTouchListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // Keep the parent from taking over the scroll gesture of the input
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            default:
                return true;
        }
    }
}
