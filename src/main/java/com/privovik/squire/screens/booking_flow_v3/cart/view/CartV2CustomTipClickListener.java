/*
 * Routes a click on a CartV2CustomTipView to one of two actions. The int code set in the
 * constructor picks the action, so one listener class serves both the view's general click and its
 * tip confirmation.
 */
package com.privovik.squire.screens.booking_flow_v3.cart.view;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CartV2CustomTipClickListener implements View.OnClickListener {
    // 0: runs the view's click callback; otherwise confirms the entered tip
    public final int action;

    public final CartV2CustomTipView tipView;

    public CartV2CustomTipClickListener(CartV2CustomTipView cartV2CustomTipView, int action) {
        this.action = action;
        this.tipView = cartV2CustomTipView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        CartV2CustomTipView tipView = this.tipView;
        switch (action) {
            case 0:
                int defaultIndex = CartV2CustomTipView.DEFAULT_INDEX;
                // Fails fast if the captured view is null, before its onClick callback is invoked.
                Intrinsics.checkNotNullParameter(tipView, "this$0");
                tipView.getOnClick().invoke();
                return;
            // Any code other than 0 falls through to the static confirmation handler, not only
            // code 1.
            default:
                CartV2CustomTipView.handleConfirm(tipView);
                return;
        }
    }
}
