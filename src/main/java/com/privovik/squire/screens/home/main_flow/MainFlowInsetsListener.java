/*
 * Returns the WindowInsets it receives, unaltered and not consumed, whatever variant it was built
 * with; both switch branches hand back the same object.
 */
package com.privovik.squire.screens.home.main_flow;

import android.view.View;
import android.view.WindowInsets;

public final class MainFlowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int variant;

    public MainFlowInsetsListener(int variant) {
        this.variant = variant;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (this.variant) {
            case 0:
                return windowInsets;
            default:
                return windowInsets;
        }
    }
}
