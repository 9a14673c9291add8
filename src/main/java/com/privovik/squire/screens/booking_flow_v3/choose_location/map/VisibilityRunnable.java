/*
 * Runnable that moves a FrameLayout's visibility in one direction only, chosen by kind. Kind 0 can
 * only show the layout and any other kind can only hide it. When the flag points the other way,
 * run does nothing.
 */
package com.privovik.squire.screens.booking_flow_v3.choose_location.map;

import android.view.View;
import android.widget.FrameLayout;

public final class VisibilityRunnable implements Runnable {
    public final int kind;
    public final FrameLayout layout;
    public final boolean visible;

    /**
     * The argument order is the visible flag, then the layout, then the kind.
     */
    public VisibilityRunnable(boolean z, FrameLayout frameLayout, int i) {
        this.kind = i;
        this.visible = z;
        this.layout = frameLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        boolean z = this.visible;
        FrameLayout frameLayout = this.layout;
        switch (i) {
            case 0:
                // Show only when it should become visible
                if (z) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
                return;
            default:
                // Hide only when it should become invisible
                if (!z) {
                    // GONE rather than INVISIBLE, so the hidden layout also gives up its space.
                    frameLayout.setVisibility(View.GONE);
                }
                return;
        }
    }
}
