/*
 * Carries one deferred view step for a DragToDismissTouchListener, chosen by an integer code, so
 * one Runnable class can be posted to dismiss, hide, show or reschedule the hiding of the
 * listener's view.
 */
package com.privovik.squire.android.main;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DragDismissRunnable implements Runnable {
    /**
     * Codes 0 to 3 select a fixed step; any other value falls to the rescheduling branch.
     */
    public final int action;
    public final DragToDismissTouchListener listener;

    public DragDismissRunnable(DragToDismissTouchListener dragToDismissTouchListener, int i) {
        this.action = i;
        this.listener = dragToDismissTouchListener;
    }

    // Runs the view action selected by the action index.
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        DragToDismissTouchListener this$0 = this.listener;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // 8 is View.GONE, which removes the view from layout instead of only making it
                // invisible.
                this$0.view.setVisibility(8);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                View view = this$0.view;
                view.setVisibility(8);
                // Alpha is reset after hiding, so the view is fully opaque when code 3 makes it
                // visible again.
                view.setAlpha(1.0f);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.view.setVisibility(0);
                return;
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Posts the listener's hideRunnable to run after 10,000 ms.
                this$0.view.postDelayed(this$0.hideRunnable, 10000L);
                return;
        }
    }
}
